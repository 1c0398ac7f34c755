package hello;

// The road strips and the obstacles (main.road, main.mOppent)
public class Road extends Bg
{
}

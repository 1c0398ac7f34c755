package hello;

// The horse (main.car)
public class Car extends Bg
{
}

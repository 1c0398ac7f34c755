/*
 * Draws text with bitmap fonts cut from two strip images and measures it in the same way. The
 * small font covers letters, digits and punctuation through three parallel arrays, where index j
 * gives the character, its width and its x offset in the strip. The big font covers digits only.
 * The type argument picks the font: 0 for small and 1 for big. Other values draw nothing and
 * measure 0.
 */
package hello;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class mfont {

    /**
     * The three SMALL_FONT arrays must keep the same length and order, because a character's index
     * is used to read its width and strip position.
     */
    final static int[] SMALL_FONT_CHARACTER = {
        'A','B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 
        'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
        'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 
        'n', 'o', 'p', 'q', 'r','s', 't', 'u', 'v', 'w', 'x', 'y', 'z', 
        '!', '(', ')', ',', '.', '-', '\'','\"','|', '\\', '/', '=', '%', 
        '#', '$', '~', '+', '<','>', '?', ':', ';', '[',']', '{', '}', '@', 
        '^', '_', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
    };
    final static int[] SMALL_FONT_WIDTH = {
        5, 4, 4, 4, 4, 4, 4, 4, 5, 3, 4, 4, 5, 
        4, 4, 4, 5, 4, 4, 5, 4, 5, 4, 5, 5, 5,
        5, 4, 4, 4, 4, 4, 4, 4, 3, 3, 4, 4, 5, 
        4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 5, 4, 4, 
        1, 3, 3, 2, 2, 3, 2, 3, 1, 5, 5, 5, 5, 
        5, 4, 5, 4, 4, 4, 4, 2, 2, 3, 3, 3, 3, 
        5, 4, 5, 4, 5, 4, 4, 5, 3, 4, 4, 4, 4
    };
    // x offset of each character in the small font strip
    final static int[] SMALL_FONT_POSITION = {
        0, 7, 14, 20, 27, 34, 41, 48, 54, 62, 68, 75, 82,
        88, 95, 102, 109, 116, 122, 129, 136, 143, 150, 156, 163, 170,
        177, 184, 190, 197, 204, 211, 218, 224, 231, 238, 245, 252, 258, 
        264, 272, 279, 286, 292, 299, 306, 313, 320, 326, 333, 340, 347, 
        356, 362, 368, 375, 382, 389, 395, 402, 410, 414, 422, 428, 435, 
        443, 450, 457, 464, 470, 477, 484, 492, 499, 506, 512, 519, 526,
        532, 538, 545, 552, 559, 566, 573, 579, 587, 593, 601, 606, 613
    };
    final static int[] BIG_FONT_CHARACTER = {
        '0', '1', '2', '3', '4', '5', '6',
        '7', '8', '9'
    };
    /**
     * Each big digit is 10 px wide, so digit n starts at x = 10 * n in the big strip.
     */
    final static int[] BIG_FONT_POSITION = {
        0, 10, 20, 30, 40, 50, 60, 70, 80, 90
    };
    final static int[] BIG_FONT_WIDTH = {
        10, 10, 10, 10, 10, 10, 10, 10,
        10, 10
    };
    Image SMALL_FONT_STRIP;
    Image BIG_FONT_STRIP;

    public mfont() {
        try {
            // If either image fails to load, the error is swallowed and that strip stays null.
            SMALL_FONT_STRIP = Image.createImage("/Font-strip.png");
            BIG_FONT_STRIP = Image.createImage("/big-font.png");
        } catch (Exception e) {
        }
    }

    public void drawString(Graphics g, String text, int x, int y, int loc, int type) {
        int j;
        int i;
        int X = x;

        if (type == 0) {
            for (i = 0; i < text.length(); i++) {
                // A space adds a 4 px gap. It has no glyph in either font, so the search that
                // follows finds nothing for it.
                if (text.charAt(i) == ' ') {
                    X += 4;
                }
                // Linear search: characters not in the table are skipped with no gap. Each drawn
                // glyph is 2 px wider than its listed width, which adds spacing; e.g. "AB" draws
                // 'A' as 7 px at x and 'B' as 6 px at x + 7.
                for (j = 0; j < SMALL_FONT_CHARACTER.length; j++) {
                    if (SMALL_FONT_CHARACTER[j] == text.charAt(i)) {
                        // ':' is found in the table but neither drawn nor given any width.
                        if (text.charAt(i) != ':') {
                            // Anchor 0 is treated as TOP|LEFT by MIDP, so (X, y) is the glyph's
                            // top-left corner, and the full strip height is copied.
                            g.drawRegion(SMALL_FONT_STRIP, SMALL_FONT_POSITION[j], 0, SMALL_FONT_WIDTH[j] + 2, SMALL_FONT_STRIP.getHeight(), 0, X, y, 0);
                            X += SMALL_FONT_WIDTH[j] + 2;
                        }
                        break;
                    }
                }
            }
        }

        if (type == 1) {
            for (i = 0; i < text.length(); i++) {
                if (text.charAt(i) == ' ') {
                    X += 4;
                }
                for (j = 0; j < BIG_FONT_CHARACTER.length; j++) {
                    if (BIG_FONT_CHARACTER[j] == text.charAt(i)) {
                        // Big digits carry no extra spacing: "42" covers 20 px.
                        g.drawRegion(BIG_FONT_STRIP, BIG_FONT_POSITION[j], 0, BIG_FONT_WIDTH[j], BIG_FONT_STRIP.getHeight(), 0, X, y, 0);
                        X += BIG_FONT_WIDTH[j];
                        break;
                    }
                }
            }

        }

    }

    /*
     method to find width for the given string
     */
    public static int stringWidth(String text, int type) {
        int j;
        int i;
        int length = 0;
        if (type == 0) {
            for (i = 0; i < text.length(); i++) {
                if (text.charAt(i) == ' ') {
                    length += 4;
                }
                for (j = 0; j < SMALL_FONT_CHARACTER.length; j++) {
                    if (SMALL_FONT_CHARACTER[j] == text.charAt(i)) {
                        // Uses the same widths as drawString, including the extra 2 px per small
                        // glyph; stringWidth("AB", 0) is 7 + 6 = 13.
                        length += SMALL_FONT_WIDTH[j] + 2;
                        break;
                    }
                }
            }
        }


        if (type == 1) {
            for (i = 0; i < text.length(); i++) {
                if (text.charAt(i) == ' ') {
                    length += 4;
                }
                for (j = 0; j < BIG_FONT_CHARACTER.length; j++) {
                    if (BIG_FONT_CHARACTER[j] == text.charAt(i)) {
                        length += BIG_FONT_WIDTH[j];
                        break;
                    }
                }
            }
        }

        return length;
    }

    /*
     method to find width for the given char
     */
    public int charWidth(char text, int type) {
        int j;
        int length = 0;
        if (type == 0) {

            // Same rules as stringWidth applied to one character: a space gives 4, a small glyph
            // its width plus 2, a big digit 10, and anything not found gives 0.
            if (text == ' ') {
                length += 4;
            }
            for (j = 0; j < SMALL_FONT_CHARACTER.length; j++) {
                if (SMALL_FONT_CHARACTER[j] == text) {
                    length += SMALL_FONT_WIDTH[j] + 2;
                    break;
                }
            }
        }

        if (type == 1) {

            if (text == ' ') {
                length += 4;
            }
            for (j = 0; j < BIG_FONT_CHARACTER.length; j++) {
                if (BIG_FONT_CHARACTER[j] == text) {
                    length += BIG_FONT_WIDTH[j];
                    break;
                }
            }
        }

        return length;
    }
}

// Small replacement for the TextDrawable library's ColorGenerator (not served): picks a colour at
// random from a fixed palette of dark shades on which white text stays readable.
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {

    public static final ColorGenerator DEFAULT = new ColorGenerator(new int[]{
            0xffc62828, 0xff6a1b9a, 0xff283593, 0xff00695c, 0xff2e7d32, 0xffd84315, 0xff4e342e, 0xff37474f});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}

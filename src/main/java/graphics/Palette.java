package graphics;

/**
 * Colours of the coins screens, packed as Compose colours (an sRGB colour is its ARGB value shifted
 * into the high 32 bits).
 */
public final class Palette {

    private Palette() {
    }

    /** The screens' background: md_theme_background, #FFFFFFFF. */
    public static final long screenBackground = 0xFFFFFFFFL << 32;
}

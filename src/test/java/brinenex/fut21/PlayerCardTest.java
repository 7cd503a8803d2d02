package brinenex.fut21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Player draws a card's frame and rating where its layout puts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerCardTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Wide enough for the big card at x 0 and the two small ones at x 400 and 800 side by side,
     * 450 high for the big card.
     */
    final Bitmap bitmap = Bitmap.createBitmap(1200, 450, Bitmap.Config.ARGB_8888);

    /** One of Player's private layout fields, as the last draw left it. */
    static int layout(Player player, String name) throws Exception {
        // Private fields are read by reflection, so renaming pw, ph, dw or dh in Player breaks
        // this helper, not the compile. Read them only after the card's own draw.
        java.lang.reflect.Field field = Player.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(player);
    }

    /** The colour at the centre of a drawable's image. */
    int imageColour(String drawable) {
        Bitmap image = BitmapFactory.decodeResource(context.getResources(),
                context.getResources().getIdentifier(drawable, "drawable", context.getPackageName()));
        // The centre is taken as the frame image's colour, so the drawn frame is compared against
        // that single pixel.
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    /** Pixels of exactly the given colour in the box, e.g. the solid inside of rating glyphs. */
    int count(int colour, int left, int top, int right, int bottom) {
        int n = 0;
        for (int x = left; x < right; x++)
            for (int y = top; y < bottom; y++)
                if (bitmap.getPixel(x, y) == colour) n++;
        return n;
    }

    static PlayerEntity card(PlayerDatabase db, int year, String cardType) {
        // The first card of that type in the year; a missing type fails with the type as the
        // message instead of a null later.
        for (PlayerEntity p : db.playerDao().getAllbyYear(year)) if (p.cardType.equals(cardType)) return p;
        throw new AssertionError(cardType);
    }

    @Test
    public void bigAndSmallCardsOfTwoYearsShowFrameAndRatingInPlace() throws Exception {
        Player.setResources(new View(context));
        Player big = new Player(card(MyApplication.get21PlayersDb(), 21, "fut21 gold if"));
        Player small = new Player(card(MyApplication.getRetroPlayersDb(), 15, "fut15 gold non-rare nif"));
        Canvas canvas = new Canvas(bitmap);
        // An unowned card darkens its face first, as a club grid draws them, before the owned ones.
        small.drawSmallUnownedCard(context, canvas, 320, 325, 800, 0, true);
        big.drawBigCard(context, canvas, true, 322, 450, 0, 0);
        small.drawSmallCard(context, canvas, true, 320, 325, 400, 0, true);
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/player_cards.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        int pw = layout(big, "pw"), ph = layout(big, "ph"), dw = layout(big, "dw"), dh = layout(big, "dh");
        // Ninety-five percent down the card lies inside the frame's bottom edge, which must carry
        // the frame image's colour.
        assertEquals(imageColour("fut21_gold_if"), bitmap.getPixel(dw + pw / 2, dh + ph * 95 / 100));
        // Big-card positions are fractions of the drawn size: with pw 322 the rating centre is 90
        // pixels in and the glyph box 58 wide.
        int x = dw + pw * 181 / 644, y = dh + ph * 220 / 900, size = pw * 10 / 55;
        // The box is size wide and two thirds of size high, ending at the baseline y; more than a
        // tenth of its area must be the card type's first colour.
        assertTrue(count(Player.colours.get("fut21 gold if")[0], x - size / 2, y - size * 2 / 3, x + size / 2, y) > size * size / 10);

        pw = layout(small, "pw"); ph = layout(small, "ph"); dw = layout(small, "dw"); dh = layout(small, "dh");
        assertEquals(imageColour("fut15_gold_non_rare_nif_small"), bitmap.getPixel(dw + pw / 2, dh + ph * 95 / 100));
        // Small cards use their own proportions, on a 120 by 300 grid and a larger glyph.
        x = dw + pw * 27 / 120; y = dh + ph * 72 / 300; size = pw * 13 / 55;
        assertTrue(count(Player.colours.get("fut15 gold non-rare nif")[0], x - size / 2, y - size * 2 / 3, x + size / 2, y) > size * size / 10);
        // The owned card's face keeps its own colour after the unowned card's darkening.
        assertEquals(imageColour("player_silhouette"), bitmap.getPixel(dw + pw * 16 / 24, dh + ph * 69 / 300 + pw * 39 / 120));
    }
}

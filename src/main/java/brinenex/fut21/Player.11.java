package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import java.util.HashMap;

public class Player {

	String cardName, cardType, position;
	Integer year, rating, rating1, rating2, rating3, rating4, rating5, rating6, club, nation; 
	private int pw, ph, dw, dh;
	private Drawable reused;
	private static String Package;
	static HashMap<String, int[]> colours = new HashMap<>();
	static int black, gray2;
	private static Paint paint = new Paint();
	private static Typeface font11;
	private static Resources resources;
	private int[] coloursOn;
	private static int[][] dimensionsBig = new int[][]{
		{644, 900}, {644, 900}, {27, 41}, {27, 41}, {2, 3}, {2, 3}, {2, 3}, {527, 810}, {27, 41}, {27, 41}, {27, 41}
	};
	private static int[][] dimensionsSmall = new int[][]{
		{400, 471}, {400, 471}, {34, 43}, {34, 43}, {4, 5}, {4, 5}, {4, 5}, {111, 140}, {34, 43}, {34, 43}, {34, 43}
	};
	static double[][] sizeAdjustmentsBig = new double[][]{
		{0.85, -0.046875}, {0.85, -0.046875}, {0.85, -0.078125}, {1.625 / 2, 0.0}, {0.85, 0.0}, {0.85, 0.0}, {0.85, 0.0}, {0.85, 0.0},
		{0.85, 0.0}, {1, 0.0}, {1, 0.0}
	};
	public static int formation = 0;

	/**
	 * This draws one card layout, with every element faded by alpha, which runs from 0 to 1. The
	 * order is flag, then frame, face and badge, so the frame is painted over the flag. All
	 * positions are fractions of pw and ph, offset by dw and dh.
	 */
	private void drawBigPackCardLow12(Context context, Canvas canvas, float alpha) {
	
		Player.paint.setTypeface(Player.font11);

		// The flag size uses pw in both directions, so it keeps a fixed aspect ratio whatever the
		// card height is.
		reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
		reused.setBounds(dw + pw * 37 / 600, dh + ph * 108 / 300, 
			dw + pw * 37 / 600 + pw * 30 / 80, 
			dh + ph * 108 / 300 + pw * 1860 / 8320);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		// Alpha is reset to 255 after drawing, so an opaque value is left on the drawable once
		// this call is done.
		reused.setAlpha(255);	

		// Spaces and hyphens in cardType become underscores to form the drawable name.
		// getIdentifier returns 0 when no such drawable exists, and getDrawable then fails.
		reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
		reused.setBounds(dw, dh, pw + dw, ph + dh);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);	

		reused = retrieveFace(context);
		// The face is centred on the x position at 157/240 of the width. Its width and height are
		// both pw * 155/300, so it is square.
		reused.setBounds(dw + pw * 157 / 240 - pw * 155 / 600, dh + ph * 215 / 600, 
			dw + pw * 157 / 240 + pw * 155 / 600, dh + ph * 215 / 600 + pw * 155 / 300);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);

		reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
		reused.setBounds(dw + pw * 30 / 120 - pw * 15 / 100, dh + ph * 146 / 300, 
			dw + pw * 30 / 120 + pw * 15 / 100, dh + ph * 146 / 300 + pw * 15 / 50);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);

		Player.paint.setColor(coloursOn[0]);

		Player.paint.setAlpha((int) (alpha * 255));

		// The shadow is set only for the formation, name, rating and position text. It is cleared
		// at line 89, before the six stat rows are drawn.
		Player.paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
		Player.paint.setTextSize(pw * 9 / 110);
		// The text is right-aligned, so it ends at 87% of the card width.
		canvas.drawText(ListsAndArrays.formations_short[formation], dw + pw * 87 / 100 - Player.paint.measureText(ListsAndArrays.formations_short[formation]), dh + ph * 16 / 50, Player.paint);

		// The size steps down by pw/110 until the name fits within 54% of the width. If pw is
		// below 110 the step is 0, and a long name never fits, so the loop never ends.
		while (Player.paint.measureText(cardName.toUpperCase()) > pw * 54 / 100) {
			Player.paint.setTextSize(Player.paint.getTextSize() - pw / 110);
		}
		canvas.drawText(cardName.toUpperCase(), dw + pw * 128 / 200 - Player.paint.measureText(cardName.toUpperCase()) / 2, dh + ph * 68 / 300, Player.paint);

		// Setting the size here also undoes the shrinking done for the name.
		Player.paint.setTextSize(pw * 11 / 55);
		canvas.drawText(String.valueOf(rating), dw + pw * 29 / 120 - Player.paint.measureText(String.valueOf(rating)) / 2, dh + ph * 82 / 300, Player.paint);

		Player.paint.setTextSize(pw * 10 / 100);
		canvas.drawText(position, dw + pw * 29 / 120 - Player.paint.measureText(position) / 2, dh + ph * 100 / 300, Player.paint);		
		Player.paint.setShadowLayer(0, 0, 0, black);

		Player.paint.setColor(coloursOn[1]);

		Player.paint.setAlpha((int) (alpha * 255));

		Player.paint.setTextSize(pw * 11 / 110);
		canvas.drawText(String.valueOf(rating1), dw + pw * 19 / 100 - Player.paint.measureText(String.valueOf(rating1)) / 2, dh + ph * 153 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating2), dw + pw * 19 / 100 - Player.paint.measureText(String.valueOf(rating2)) / 2, dh + ph * 169 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating3), dw + pw * 19 / 100 - Player.paint.measureText(String.valueOf(rating3)) / 2, dh + ph * 185 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating4), dw + pw * 60 / 100 - Player.paint.measureText(String.valueOf(rating4)) / 2, dh + ph * 153 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating5), dw + pw * 60 / 100 - Player.paint.measureText(String.valueOf(rating5)) / 2, dh + ph * 169 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating6), dw + pw * 60 / 100 - Player.paint.measureText(String.valueOf(rating6)) / 2, dh + ph * 185 / 200, Player.paint);
		
		// Goalkeepers get a different set of six stat labels. The values stay in the same
		// rating1..rating6 slots.
		if (!position.equals("GK")) {
			canvas.drawText("PAC", dw + pw * 53 / 200, dh + ph * 153 / 200, Player.paint);
			canvas.drawText("SHO", dw + pw * 53 / 200, dh + ph * 169 / 200, Player.paint);
			canvas.drawText("PAS", dw + pw * 53 / 200, dh + ph * 185 / 200, Player.paint);
			canvas.drawText("DRI", dw + pw * 135 / 200, dh + ph * 153 / 200, Player.paint);
			canvas.drawText("DEF", dw + pw * 135 / 200, dh + ph * 169 / 200, Player.paint);
			canvas.drawText("HEA", dw + pw * 135 / 200, dh + ph * 185 / 200, Player.paint);
		} else {
			canvas.drawText("DIV", dw + pw * 53 / 200, dh + ph * 153 / 200, Player.paint);
			canvas.drawText("HAN", dw + pw * 53 / 200, dh + ph * 169 / 200, Player.paint);
			canvas.drawText("KIC", dw + pw * 53 / 200, dh + ph * 185 / 200, Player.paint);
			canvas.drawText("REF", dw + pw * 135 / 200, dh + ph * 153 / 200, Player.paint);
			canvas.drawText("SPE", dw + pw * 135 / 200, dh + ph * 169 / 200, Player.paint);
			canvas.drawText("POS", dw + pw * 135 / 200, dh + ph * 185 / 200, Player.paint);
		}
		

		// The paint is static and shared by every Player, so alpha is restored here. colour,
		// typeface and text size are left changed for the next caller.
		Player.paint.setAlpha(255);
	
	}

	/**
	 * This layout matches drawBigPackCardLow12, except that the face is larger, the text has no
	 * shadow, and the rating and position are left-aligned.
	 */
	private void drawBigPackCardLow11(Context context, Canvas canvas, float alpha) {
	
		Player.paint.setTypeface(Player.font11);

		reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
		reused.setBounds(dw + pw * 37 / 600, dh + ph * 108 / 300, 
			dw + pw * 37 / 600 + pw * 30 / 80, 
			dh + ph * 108 / 300 + pw * 1860 / 8320);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);	

		reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
		reused.setBounds(dw, dh, pw + dw, ph + dh);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);	

		reused = retrieveFace(context);
		reused.setBounds(dw + pw * 156 / 240 - pw * 170 / 600, dh + ph * 202 / 600, 
			dw + pw * 156 / 240 + pw * 170 / 600, dh + ph * 202 / 600 + pw * 170 / 300);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);

		reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
		reused.setBounds(dw + pw * 30 / 120 - pw * 15 / 100, dh + ph * 146 / 300, 
			dw + pw * 30 / 120 + pw * 15 / 100, dh + ph * 146 / 300 + pw * 15 / 50);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);

		Player.paint.setColor(coloursOn[0]);
		Player.paint.setTextSize(pw * 11 / 110);

		Player.paint.setAlpha((int) (alpha * 255));
		// The name is allowed up to 60% of the width here. The same rule applies as before: if pw
		// is below 110, a name that is too wide makes this loop never end.
		while (Player.paint.measureText(cardName.toUpperCase()) > pw * 60 / 100) {
			Player.paint.setTextSize(Player.paint.getTextSize() - pw / 110);
		}
		canvas.drawText(cardName.toUpperCase(), dw + pw * 132 / 200 - Player.paint.measureText(cardName.toUpperCase()) / 2, dh + ph * 64 / 300, Player.paint);

		Player.paint.setTextSize(pw * 13 / 55);
		canvas.drawText(String.valueOf(rating), dw + pw * 12 / 120, dh + ph * 82 / 300, Player.paint);

		Player.paint.setTextSize(pw * 12 / 100);
		canvas.drawText(position, dw + pw * 13 / 120, dh + ph * 103 / 300, Player.paint);		

		Player.paint.setColor(coloursOn[1]);
		Player.paint.setTextSize(pw * 11 / 110);

		Player.paint.setAlpha((int) (alpha * 255));
		canvas.drawText(String.valueOf(rating1), dw + pw * 16 / 100 - Player.paint.measureText(String.valueOf(rating1)) / 2, dh + ph * 155 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating2), dw + pw * 16 / 100 - Player.paint.measureText(String.valueOf(rating2)) / 2, dh + ph * 172 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating3), dw + pw * 16 / 100 - Player.paint.measureText(String.valueOf(rating3)) / 2, dh + ph * 189 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating4), dw + pw * 62 / 100 - Player.paint.measureText(String.valueOf(rating4)) / 2, dh + ph * 155 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating5), dw + pw * 62 / 100 - Player.paint.measureText(String.valueOf(rating5)) / 2, dh + ph * 172 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating6), dw + pw * 62 / 100 - Player.paint.measureText(String.valueOf(rating6)) / 2, dh + ph * 189 / 200, Player.paint);
		
		if (!position.equals("GK")) {
			canvas.drawText("PAC", dw + pw * 47 / 200, dh + ph * 155 / 200, Player.paint);
			canvas.drawText("SHO", dw + pw * 47 / 200, dh + ph * 172 / 200, Player.paint);
			canvas.drawText("PAS", dw + pw * 47 / 200, dh + ph * 189 / 200, Player.paint);
			canvas.drawText("DRI", dw + pw * 139 / 200, dh + ph * 155 / 200, Player.paint);
			canvas.drawText("DEF", dw + pw * 139 / 200, dh + ph * 172 / 200, Player.paint);
			canvas.drawText("HEA", dw + pw * 139 / 200, dh + ph * 189 / 200, Player.paint);
		} else {
			canvas.drawText("DIV", dw + pw * 47 / 200, dh + ph * 155 / 200, Player.paint);
			canvas.drawText("HAN", dw + pw * 47 / 200, dh + ph * 172 / 200, Player.paint);
			canvas.drawText("KIC", dw + pw * 47 / 200, dh + ph * 189 / 200, Player.paint);
			canvas.drawText("REF", dw + pw * 139 / 200, dh + ph * 155 / 200, Player.paint);
			canvas.drawText("SPE", dw + pw * 139 / 200, dh + ph * 172 / 200, Player.paint);
			canvas.drawText("POS", dw + pw * 139 / 200, dh + ph * 189 / 200, Player.paint);
		}

		Player.paint.setAlpha(255);
	
	}

	void drawBigCard(Context context, Canvas canvas, boolean on, int width, int height, int xOffset, int yOffset) {
		// Index 21 - year picks the frame size for years 21 down to 11, and year - 11 picks the
		// size adjustment. Any year outside 11..21 throws before the try block. If the card,
		// shrunk to the scaled width, is at least as tall as the box, the height limits it;
		// otherwise the width does. Cross-multiplying keeps this comparison in whole numbers.
		if (dimensionsBig[21 - year][1] * ((int) (width * sizeAdjustmentsBig[year - 11][0])) >= dimensionsBig[21 - year][0] * height) {
			ph = height;
			// Width follows from height at the frame's aspect ratio. With a 644x900 frame and a
			// height of 900, pw is 644.
			pw = dimensionsBig[21 - year][0] * height / dimensionsBig[21 - year][1];
		} else {
			// The width is scaled first and cast to int, so ph is worked out from the truncated
			// width that is then stored in pw.
			ph = dimensionsBig[21 - year][1] * ((int) (width * sizeAdjustmentsBig[year - 11][0])) / dimensionsBig[21 - year][0];
			pw = ((int) (width * sizeAdjustmentsBig[year - 11][0]));
		}
		// The second adjustment value shifts the card vertically by a fraction of its own height.
		// With -0.046875 and ph = 640, that is a shift of 30 pixels upward.
		dh = (int) ((height - ph) / 2 + yOffset + ph * sizeAdjustmentsBig[year - 11][1]);
		dw = ((width - pw) / 2 + xOffset);
		// coloursOn is null when cardType has no entry in colours. The draw methods then throw
		// when they read coloursOn[0].
		coloursOn = colours.get(cardType);
		
		// Any exception from a per-year draw, such as a missing drawable or colour entry, is
		// caught here and only printed. The card may be left half drawn.
		try {
			if (year == 21) {
				drawBigCard21(context, canvas, on);
			}
			if (year == 20) {
				drawBigCard20(context, canvas, on);
			}
			if (year == 19) {
				drawBigCard19(context, canvas, on);
			}
			if (year == 18) {
				drawBigCard18(context, canvas, on);
			}
			if (year == 17) {
				drawBigCard17(context, canvas, on);
			}
			if (year == 16) {
				drawBigCard16(context, canvas, on);
			}
			if (year == 15) {
				drawBigCard15(context, canvas, on);
			}
			if (year == 14) {
				drawBigCard14(context, canvas, on);
			}
			if (year == 13) {
				drawBigCard13(context, canvas, on);
			}
			if (year == 12) {
				drawBigCard12(context, canvas, on);
			}
			if (year == 11) {
				drawBigCard11(context, canvas, on);
			}
		} catch (Exception e) {
			System.out.println("FIND ME " + cardName + " " + year + " " + cardType);
		}
		// This runs after the try, so it uses whichever drawable was assigned last. If the failure
		// happened before any drawable was set, reused still holds one from an earlier call, or is
		// null on the first call.
		reused.setCallback(null);
	}

		
	void drawSmallCard(Context context, Canvas canvas, boolean on, int width, int height, int xOffset, int yOffset, boolean below) {
		// This uses the same index scheme and fit rule as drawBigCard, but with the small frame
		// sizes.
		if (dimensionsSmall[21 - year][1] * ((int) (width * sizeAdjustmentsSmall[year - 11][0])) >= dimensionsSmall[21 - year][0] * height) {
			ph = height;
			pw = dimensionsSmall[21 - year][0] * height / dimensionsSmall[21 - year][1];
		} else {
			ph = dimensionsSmall[21 - year][1] * ((int) (width * sizeAdjustmentsSmall[year - 11][0])) / dimensionsSmall[21 - year][0];
			pw = ((int) (width * sizeAdjustmentsSmall[year - 11][0]));
		}
		// With below set, the card is centred vertically. Otherwise it sits at the bottom of the
		// box, shifted by the adjustment fraction.
		if (below) {
			dh = ((height - ph) / 2 + yOffset);
		} else {
			dh = (int) (height - ph + yOffset + ph * sizeAdjustmentsSmall[year - 11][1]);
		}
		dw = ((width - pw) / 2 + xOffset);
		coloursOn = colours.get(cardType);

		// Unlike drawBigCard, there is no try block here, so a missing resource or colour entry
		// propagates to the caller.
		if (year == 21) {
			drawSmallCard21(context, canvas, on);
		}
		if (year == 20) {
			drawSmallCard20(context, canvas, on);
		}
		if (year == 19) {
			drawSmallCard19(context, canvas, on);
		}
		if (year == 18) {
			drawSmallCard18(context, canvas, on);
		}
		if (year == 17) {
			drawSmallCard17(context, canvas, on);
		}
		if (year == 16) {
			drawSmallCard16(context, canvas, on);
		}
		if (year == 15) {
			drawSmallCard15(context, canvas, on);
		}
		if (year == 14) {
			drawSmallCard14(context, canvas, on);
		}
		if (year == 13) {
			drawSmallCard13(context, canvas, on);
		}
		if (year == 12) {
			drawSmallCard12(context, canvas, on);
		}
		if (year == 11) {
			drawSmallCard11(context, canvas, on);
		}
		reused.setCallback(null);
	}

	static void drawBigTransferIndicator(Context context, Canvas canvas, int width, int height, int xOffset, int yOffset, boolean on) {
		// Row 10 is used in both tables. That is the same row that year 11 uses in dimensionsBig.
		int cardWidth = (int) (width * sizeAdjustmentsBig[10][0]);
		int cardHeight;
		if (dimensionsBig[10][1] * cardWidth >= dimensionsBig[10][0] * height) {
			cardWidth = dimensionsBig[10][0] * height / dimensionsBig[10][1];
			cardHeight = height;
		} else {
			cardHeight = dimensionsBig[10][1] * cardWidth / dimensionsBig[10][0];
		}
		// The indicator is aligned to the bottom of the box, not centred. It uses the same
		// bottom-alignment formula as a small card drawn with below unset.
		int offsetY = ((int) (height - cardHeight + yOffset + sizeAdjustmentsBig[10][1] * cardHeight));
		int offsetX = ((width - cardWidth) / 2 + xOffset);
		if (on) {
			Drawable drawable = ContextCompat.getDrawable(context, R.drawable.check_big);
			drawable.setBounds(offsetX, offsetY, cardWidth + offsetX, cardHeight + offsetY);
			drawable.draw(canvas);
		} else {
			Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ex_big);
			drawable.setBounds(offsetX, offsetY, cardWidth + offsetX, cardHeight + offsetY);
			drawable.draw(canvas);
		}
	}
}

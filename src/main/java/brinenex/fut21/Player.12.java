package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class Player {

	Integer year;
	private int dw;
	private int dh;
	private int pw;
	private int ph;
	/**
	 * Shared by every Player; must be set before any small card is drawn or the default typeface
	 * is used.
	 */
	private static Typeface font19;
	/**
	 * Shared paint whose colour, size and stroke width carry over between calls, so each draw sets
	 * what it needs before using it.
	 */
	private static Paint paint = new Paint();
	private static Resources resources;
	/**
	 * One drawable field is reassigned for every image drawn, so a method that draws several
	 * images must set bounds and draw each one before fetching the next.
	 */
	private Drawable reused;
	
	private int[] coloursOn;
	
	private static String Package;
	
	// WIDTH, HEIGHT order of the big card images, indexed by 21 - year
	private static int[][] dimensionsBig = {{644,900},{644,900},{27,41},{27,41},{2,3},{2,3},{2,3},{527,810},{27,41},{27,41},{27,41}};
	// width scale and vertical offset (as a fraction of the height), indexed by year - 11
	static double[][] sizeAdjustmentsBig = {{.85,-(3.0/64.0)}, {.85,-(3.0/64.0)}, {.85,-(5.0/64.0)}, {.8125,0}, {.85,0}, {.85,0}, {.85,0}, {.85,0}, {.85,0}, {1,0}, {1,0}};
	
	/**
	 * Draws the big card first, then overlays a check or cross image over the same fitted
	 * rectangle, so the overlay must come after drawBigCard to appear on top.
	 */
	void drawBigCardTransfer(Context context, Canvas canvas, boolean layout, int widthMax, int heightMax, int offsetX, int offsetY, boolean transfer) {
		
		drawBigCard(context, canvas, layout, widthMax, heightMax, offsetX, offsetY);
		
			// Year must lie in 11..21 so both year-11 and 21-year stay inside the eleven-entry
			// tables; any other year throws ArrayIndexOutOfBoundsException, and a null year throws
			// on unboxing.
			int adjustedWidthMax = (int)(sizeAdjustmentsBig[year-11][0]*widthMax);

			// fit the card into the available area, keeping its aspect ratio
			if(dimensionsBig[21-year][1]*adjustedWidthMax>=dimensionsBig[21-year][0]*heightMax) {
				ph = heightMax;  pw = (dimensionsBig[21-year][0]*heightMax)/dimensionsBig[21-year][1];
			} else {
				ph = (dimensionsBig[21-year][1]*adjustedWidthMax)/dimensionsBig[21-year][0];  pw = adjustedWidthMax;
			}
			
			// The card is anchored to the bottom of the area, then shifted by the per-year offset,
			// a fraction of the drawn height; a negative fraction moves it up. Example: heightMax
			// 1000, ph 1000, offsetY 0, offset -3/64 gives dh = -46 after truncation.
			dh = (int)(heightMax - ph + offsetY + (sizeAdjustmentsBig[year-11][1]*ph));
			// Integer division may drop one pixel when the spare width is odd.
			dw = (widthMax - pw)/2 + offsetX; // centred
						
			if(transfer) {
				reused = ContextCompat.getDrawable(context, R.drawable.check_big);
			} else {
				reused = ContextCompat.getDrawable(context, R.drawable.ex_big);
			}
			reused.setBounds(dw, dh, pw + dw, ph + dh);
			reused.draw(canvas);
		
	}
	

	
	Integer league;
	Integer club;
	Integer nation;
	Integer rating;
	String position;
	String cardType;
	
	private void drawSmallCard21(Context context, Canvas canvas, boolean layout) {
		
		paint.setTypeface(font19);

		if(layout) {
			// Resource names are built from the card type with spaces and hyphens turned into
			// underscores, so a card type must map to an existing drawable or the lookup returns 0
			// and the drawable is null.
			reused = ContextCompat.getDrawable(context, resources.getIdentifier((cardType.replaceAll(" ", "_").replaceAll("-", "_")) + "_small", "drawable", Package));	
			reused.setBounds(dw, dh, pw+dw, ph+dh);
			reused.draw(canvas);
		
			reused = retrieveFace(context);			
			// Faces with square source images get a narrower box whose height equals its width;
			// other faces get a wider box whose height is pw*20480/25905, about 0.79 of pw.
			if(reused.getIntrinsicWidth()==reused.getIntrinsicHeight()) { // slight difference for square image files
				reused.setBounds((pw*130/471) + dw, (ph*100/471) + dh, (pw*410/471)+dw, (ph*100/471) + (pw*280/471) + dh);
			} else {
				reused.setBounds((pw*70/471) + dw, (ph*100/471) + dh, (pw*390/471)+dw, (ph*100/471) + (pw*20480/25905) + dh);
			}
			reused.draw(canvas);	
				
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); // get flag based upon nation
			// Flag height is pw*93/1040 against a width of pw*60/400; for pw 400 that is 35 by 60.
			reused.setBounds((pw*64/400)+dw, (ph*226/471)+dh, (pw*124/400)+dw, (ph*226/471) + ((pw*93)/1040)+dh); // maintain height/width ratio found
			reused.draw(canvas);	

			// A missing club badge is logged and skipped so the rest of the card still draws.
			try {
				reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));			
				reused.setBounds((pw*64/400)+dw, (ph*270/471)+dh, (pw*124/400)+dw, (ph*270/471) + (pw*60/400)+dh); // maintain height/width ratio found
				reused.draw(canvas);			
			} catch(Exception e) {
				System.out.println("FIND ME " + club);
			}

										
			paint.setColor(coloursOn[0]);
			// Text sizes scale with card width; for pw 400 the rating is 80 and the position 48.
			paint.setTextSize((pw*11)/55);
			// Text is centred on x = pw*94/400 by subtracting half its measured width.
			canvas.drawText(String.valueOf(rating), (pw*94/400) - (paint.measureText(String.valueOf(rating))/2) + dw, (ph*170/471) + dh, paint);			
				
			paint.setTextSize((pw*12)/100);
			canvas.drawText(position, (pw*94/400) - (paint.measureText(position)/2) + dw, (ph*213/471) + dh, paint);
			
		} else {	
			reused = ContextCompat.getDrawable(context, resources.getIdentifier((cardType.replaceAll(" ", "_").replaceAll("-", "_")) + "_small_back", "drawable", Package));	
			reused.setBounds(dw, dh, pw+dw, ph+dh);
			reused.draw(canvas);
			
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); // get flag based upon nation
			reused.setBounds(pw*20/80 - (pw/12) + dw, ph*90/300 + dh, pw*20/80 + (pw/12)+dw, ph*90/300 + dh + ((pw*31)/312));
			reused.draw(canvas);
					
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
			// League logo keeps its own aspect ratio: half-width is pw/14 and half-height is
			// intrinsicHeight*pw/(intrinsicWidth*14), centred vertically at ph*149/300.
			reused.setBounds(pw*20/80 - (pw/14) + dw, (ph*149/300)+dh - (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*14)), pw*20/80 + (pw/14)+dw, (ph*149/300)+dh + (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*14)));
			reused.draw(canvas);	

			reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
			reused.setBounds(pw*20/80 - (pw/14) + dw, ph*180/300 + dh, pw*20/80 + (pw/14) + dw, (ph*180/300)+dh + (pw/7));
			reused.draw(canvas);					
			
			paint.setColor(coloursOn[0]);
			paint.setTextSize((pw*11)/80);
			// Names are right-aligned at 65/80 of the width by subtracting the measured width; a
			// nation name shorter than three letters throws here, unlike the club line below.
			canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()), (ph*115/300) + dh, paint);
			
			canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], 65*pw/80 + dw - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), (ph*162/300) + dh, paint);
			
			// substring(0, 3) throws for short club names, and the fallback draws the full name
			// instead.
			try {
				canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()), (ph*209/300) + dh, paint);
			} catch(Exception e) {
				// club name shorter than three letters
				canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), (ph*209/300) + dh, paint);
			}
			
			// Integer division gives zero width for ph under 400, which Canvas draws as a
			// hairline.
			paint.setStrokeWidth(ph/400);
			paint.setColor(coloursOn[2]);		
			canvas.drawLine( 15*pw/80 + dw , 78*ph/300 + dh, 65*pw/80 + dw , 78*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 125*ph/300 + dh, 65*pw/80 + dw , 125*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 172*ph/300 + dh, 65*pw/80 + dw , 172*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 219*ph/300 + dh, 65*pw/80 + dw , 219*ph/300 + dh, paint);
			canvas.drawLine( pw/2 - ph/800 + dw , ph*234/300+dh, pw/2 + ph/800 + dw , ph*252/300+dh, paint);
		}	
	}
	
	/**
	 * Identical layout to drawSmallCard21; a change to one usually needs the same change here.
	 */
	private void drawSmallCard20(Context context, Canvas canvas, boolean layout) {
		
		paint.setTypeface(font19);

		if(layout) {
			reused = ContextCompat.getDrawable(context, resources.getIdentifier((cardType.replaceAll(" ", "_").replaceAll("-", "_")) + "_small", "drawable", Package));	
			reused.setBounds(dw, dh, pw+dw, ph+dh);
			reused.draw(canvas);
		
			reused = retrieveFace(context);			
			if(reused.getIntrinsicWidth()==reused.getIntrinsicHeight()) { // slight difference for square image files
				reused.setBounds((pw*130/471) + dw, (ph*100/471) + dh, (pw*410/471)+dw, (ph*100/471) + (pw*280/471) + dh);
			} else {
				reused.setBounds((pw*70/471) + dw, (ph*100/471) + dh, (pw*390/471)+dw, (ph*100/471) + (pw*20480/25905) + dh);
			}
			reused.draw(canvas);	
				
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); // get flag based upon nation
			reused.setBounds((pw*64/400)+dw, (ph*226/471)+dh, (pw*124/400)+dw, (ph*226/471) + ((pw*93)/1040)+dh); // maintain height/width ratio found
			reused.draw(canvas);	

			try {
				reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));			
				reused.setBounds((pw*64/400)+dw, (ph*270/471)+dh, (pw*124/400)+dw, (ph*270/471) + (pw*60/400)+dh); // maintain height/width ratio found
				reused.draw(canvas);			
			} catch(Exception e) {
				System.out.println("FIND ME " + club);
			}

										
			paint.setColor(coloursOn[0]);
			paint.setTextSize((pw*11)/55);
			canvas.drawText(String.valueOf(rating), (pw*94/400) - (paint.measureText(String.valueOf(rating))/2) + dw, (ph*170/471) + dh, paint);			
				
			paint.setTextSize((pw*12)/100);
			canvas.drawText(position, (pw*94/400) - (paint.measureText(position)/2) + dw, (ph*213/471) + dh, paint);
			
		} else {	
			reused = ContextCompat.getDrawable(context, resources.getIdentifier((cardType.replaceAll(" ", "_").replaceAll("-", "_")) + "_small_back", "drawable", Package));	
			reused.setBounds(dw, dh, pw+dw, ph+dh);
			reused.draw(canvas);
			
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); // get flag based upon nation
			reused.setBounds(pw*20/80 - (pw/12) + dw, ph*90/300 + dh, pw*20/80 + (pw/12)+dw, ph*90/300 + dh + ((pw*31)/312));
			reused.draw(canvas);
					
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
			reused.setBounds(pw*20/80 - (pw/14) + dw, (ph*149/300)+dh - (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*14)), pw*20/80 + (pw/14)+dw, (ph*149/300)+dh + (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*14)));
			reused.draw(canvas);	

			reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
			reused.setBounds(pw*20/80 - (pw/14) + dw, ph*180/300 + dh, pw*20/80 + (pw/14) + dw, (ph*180/300)+dh + (pw/7));
			reused.draw(canvas);					
			
			paint.setColor(coloursOn[0]);
			paint.setTextSize((pw*11)/80);
			canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()), (ph*115/300) + dh, paint);
			
			canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], 65*pw/80 + dw - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), (ph*162/300) + dh, paint);
			
			try {
				canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()), (ph*209/300) + dh, paint);
			} catch(Exception e) {
				// club name shorter than three letters
				canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), (ph*209/300) + dh, paint);
			}
			
			paint.setStrokeWidth(ph/400);
			paint.setColor(coloursOn[2]);		
			canvas.drawLine( 15*pw/80 + dw , 78*ph/300 + dh, 65*pw/80 + dw , 78*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 125*ph/300 + dh, 65*pw/80 + dw , 125*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 172*ph/300 + dh, 65*pw/80 + dw , 172*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 219*ph/300 + dh, 65*pw/80 + dw , 219*ph/300 + dh, paint);
			canvas.drawLine( pw/2 - ph/800 + dw , ph*234/300+dh, pw/2 + ph/800 + dw , ph*252/300+dh, paint);
		}	
	}	
	
	
	
}

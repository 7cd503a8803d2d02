package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class Player {
	private Drawable reused;
	
	

	Integer rating;
	String position;
	Integer rating1;
	Integer rating2;
	Integer rating3;
	Integer rating4;
	Integer rating5;
	Integer rating6;
	
	Integer club;
	String cardName;
	private int pw;
	private int ph;
	Integer nation;
	private int dw;
	private int dh;

	
	private int[] coloursOn;
	
	private static Typeface font19;
	private static Typeface font18;

	private static Typeface font17_1;
	private static Paint paint=new Paint();
	
	private static Resources resources;
	private static String Package;
	
	String cardType;
	
	
	

// phase drives the staged fade-in of each element of the card
void drawBigPackCard19(Context context,Canvas canvas,float phase) {
		
	paint.setTypeface(font19);

	
// Resource name comes from cardType with spaces and hyphens turned into underscores, so "fut18
// gold worldcup-icon" looks up fut18_gold_worldcup_icon. An unmatched name gives id 0 and
// getDrawable fails.
reused= ContextCompat.getDrawable(context,resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable",Package));
reused.setBounds(dw,dh,pw+dw,ph+dh);
reused.draw(canvas);

// The band is drawn only when coloursOn carries a fourth colour; indexes 0 and 2 are read
// unconditionally, so coloursOn needs at least three entries.
if (coloursOn.length>3) {
reused= ContextCompat.getDrawable(context,R.drawable.band2);
reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3],PorterDuff.Mode.MULTIPLY));
// Band height keeps the drawable's aspect ratio at a width of 36% of pw; a band 200 wide and 50
// tall on pw=500 gets 180 by 45.
reused.setBounds(pw/23+dw,dh, pw/23+pw*36/100+dw,dh+reused.getIntrinsicHeight()*36*pw/(reused.getIntrinsicWidth()*100));

reused.draw(canvas);}

// Flag fades in over phase 1.1/3.35 to 1.4/3.35 (about 0.328 to 0.418); alpha runs 0 to 255 across
// that 0.3 span of phase*3.35.
if (phase*3.35f>1.1f) {
reused=ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation, "drawable", Package));

reused.setBounds(dw+pw*14/60- pw/14, dh+ph*101/300, dw+pw*14/60+pw/14, dh+ph*101/300+pw*62/728);
// At phase*3.35 = 1.25 the flag alpha is (0.15*255/0.3) = 127, half opaque.
if (phase*3.35f <1.4f) reused.setAlpha((int) ((phase*3.35f-1.1f)*255/0.3)); else  reused.setAlpha(255);
// The drawable is reset to full alpha after drawing because later getDrawable calls for the same
// resource can hand back state shared with this one.
reused.draw(canvas);reused.setAlpha(255);
}

paint.setColor(coloursOn[0]);
// Position text fades over phase 1.9/2.15 to 2.4/2.15, about 0.884 to 1.116.
if (phase*2.15f >1.9f) {
paint.setColor(coloursOn[0]);
paint.setTextSize(pw*10/100);
if ((phase*2.15f) < 2.4f) paint.setAlpha((int) ((phase*2.15f-1.9f)/0.5f*255));
else paint.setAlpha(255);

canvas.drawText(position, pw*14/60-paint.measureText(position)/2+dw, dh+ph*89/300, paint);
paint.setAlpha(255);
}


if (phase*1.35f >3.1f) {
reused=ContextCompat.getDrawable(context,resources.getIdentifier("badge_"+club, "drawable", Package));

reused.setBounds(dw+pw*14/60-pw/14, dh+ph*127/300, dw+pw*14/60+pw/14, dh+ph*127/300+pw/7);
if ((phase*1.35f) < 4.1f) reused.setAlpha((int) ((phase*1.35f-3.1f)/1f*255)); else reused.setAlpha(255);
reused.draw(canvas);reused.setAlpha(255);
}

// Face fades between phase 2.8 and 3.2; it overlaps the end of the badge ramp.
if (phase>2.8f) {
reused=retrieveFace(context);

// Non-square faces are scaled by their own aspect ratio to a width of 48/60 of pw; square faces
// get a fixed box.
if (reused.getIntrinsicWidth()!=reused.getIntrinsicHeight()) {
	reused.setBounds(dw+pw*6/12-pw*23/60, dh+ph*43/300, dw+pw*6/12+pw*25/60, dh+ph*43/300+reused.getIntrinsicHeight()*24*pw/(reused.getIntrinsicWidth()*30));
	
}
else
reused.setBounds(dw+pw*16/24-pw*21/60, dh+ph*167/1200, dw+pw*16/24+pw*17/60, dh+ph*167/1200+pw*18/30);
if (phase<3.2f) reused.setAlpha((int) ((phase-2.8f)*255/0.4f)); else reused.setAlpha(255);
reused.draw(canvas);reused.setAlpha(255);
}

// Rating, stats and name appear last, fading between phase 4.5 and 4.9. Callers must drive phase
// past 4.9 for the card to be fully drawn.
if (phase>4.5f) {
	// Alpha is set before setColor on the next line, and setColor replaces alpha with the colour's
	// own, so this fade takes effect only when it is kept in that order by a colour that is itself
	// translucent.
	if (phase<4.9f) paint.setAlpha((int) ((phase-4.5f)*255/0.4f));
	else paint.setAlpha(255);
	paint.setColor(coloursOn[0]);
	paint.setTextSize(pw*11/55);
	canvas.drawText(String.valueOf(rating), pw*14/60-paint.measureText(String.valueOf(rating))/2+dw, dh+ph*70/300, paint);
	reused=ContextCompat.getDrawable(context,R.drawable.basic);
	reused.setBounds(dw+pw*7/16, dh+ph*87/100, dw+pw*7/16+pw/8, dh+ph*87/100+pw/8);
	reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2],PorterDuff.Mode.MULTIPLY));
	reused.draw(canvas);
	paint.setTextSize(pw*10/100);
	// Stroke width uses integer division; when ph is under 400 it is 0, which Paint draws as a
	// hairline.
	paint.setStrokeWidth(ph/400);
	paint.setAlpha(150);
	canvas.drawLine(pw*15/80+dw, ph*95/300+dh, pw*23/80+dw, ph*95/300+dh,paint);
	canvas.drawLine(pw*15/80+dw, ph*122/300+dh, pw*23/80+dw, ph*122/300+dh,paint);
	canvas.drawLine(pw*15/80+dw, ph*187/300+dh, pw*66/80+dw, ph*187/300+dh,paint);
	canvas.drawLine(pw/2-ph/800+dw, ph*195/300+dh, pw/2-ph/800+dw, ph*252/300+dh,paint);
	canvas.drawLine(pw*34/80+dw, ph*260/300+dh, pw*46/80+dw, ph*260/300+dh,paint);
	
	paint.setAlpha(255);
	// Goalkeepers get a different set of six stat labels; the rating1 to rating6 values are
	// printed in the same slots either way.
	if (!position.equals("GK")) {
		canvas.drawText("PAC",pw*27/100+dw,ph*139/200+dh,paint);
		canvas.drawText("SHO",pw*27/100+dw,ph*154/200+dh,paint);
		canvas.drawText("PAS",pw*27/100+dw,ph*169/200+dh,paint);
		canvas.drawText("DRI",pw*72/100+dw,ph*139/200+dh,paint);
		canvas.drawText("DEF",pw*72/100+dw,ph*154/200+dh,paint);
		canvas.drawText("PHY",pw*72/100+dw,ph*169/200+dh,paint);
	}
	else {
		canvas.drawText("DIV",pw*27/100+dw,ph*139/200+dh,paint);
		canvas.drawText("HAN",pw*27/100+dw,ph*154/200+dh,paint);
		canvas.drawText("KIC",pw*27/100+dw,ph*169/200+dh,paint);
		canvas.drawText("REF",pw*72/100+dw,ph*139/200+dh,paint);
		canvas.drawText("SPE",pw*72/100+dw,ph*154/200+dh,paint);
		canvas.drawText("POS",pw*72/100+dw,ph*169/200+dh,paint);
	}
	canvas.drawText(String.valueOf(rating1),pw*19/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*139/200+dh,paint);
	canvas.drawText(String.valueOf(rating2),pw*19/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*154/200+dh,paint);
	canvas.drawText(String.valueOf(rating3),pw*19/100-paint.measureText(String.valueOf(rating3))/2+dw,ph*169/200+dh,paint);
	canvas.drawText(String.valueOf(rating4),pw*64/100-paint.measureText(String.valueOf(rating4))/2+dw,ph*139/200+dh,paint);
	canvas.drawText(String.valueOf(rating5),pw*64/100-paint.measureText(String.valueOf(rating5))/2+dw,ph*154/200+dh,paint);
	canvas.drawText(String.valueOf(rating6),pw*64/100-paint.measureText(String.valueOf(rating6))/2+dw,ph*169/200+dh,paint);
	
	paint.setTextSize(pw*11/100);
	canvas.drawText(cardName.toUpperCase(),  pw/2-paint.measureText(cardName.toUpperCase())/2+dw, ph*122/200+dh, paint);
	paint.setAlpha(255);

	
	}
}




void drawBigPackCard18(Context context,Canvas canvas,float phase) {
	

reused= ContextCompat.getDrawable(context,resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable",Package));
reused.setBounds(dw,dh,pw+dw,ph+dh);
reused.draw(canvas);

if (phase*3.35f>1.1f) {
	
	// World Cup card types use their own flag resource, suffixed "_wc", and a taller flag box than
	// the plain flag.
	if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
		reused=ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation+"_wc", "drawable", Package));

		reused.setBounds(dw+pw*17/120-pw*9/120, dh+ph*122/300, dw+pw*17/120+pw*9/120, dh+ph*122/300+pw*9/60);
		paint.setTypeface(font18);

	} else {
	
reused=ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation, "drawable", Package));

reused.setBounds(dw+pw*17/120-pw*9/120, dh+ph*122/300, dw+pw*17/120+pw*9/120, dh+ph*122/300+pw*558/6240);
// The typeface chosen here persists in the shared static paint; it is only set when the flag stage
// is reached.
paint.setTypeface(font17_1);}
if (phase*3.35f <1.4f) reused.setAlpha((int) ((phase*3.35f-1.1f)*255/0.3)); else  reused.setAlpha(255);
reused.draw(canvas);reused.setAlpha(255);

}

paint.setColor(coloursOn[0]);
if (phase*2.15f >1.9f) {

paint.setTextSize(pw*8/100);
if ((phase*2.15f) < 2.4f) paint.setAlpha((int) ((phase*2.15f-1.9f)/0.5f*255));
else paint.setAlpha(255);
paint.setTypeface(font17_1);
canvas.drawText(position, pw*17/120-paint.measureText(position)/2+dw, dh+ph*83/300, paint);
paint.setAlpha(255);
}

// Badge sits above the flag on 18 cards, at 88/300 of ph, with the same fade timing as card 19.
if (phase*1.35f >3.1f) {reused=ContextCompat.getDrawable(context,resources.getIdentifier("badge_"+club, "drawable", Package));

reused.setBounds(dw+pw*17/120-pw*9/120, dh+ph*88/300, dw+pw*17/120+pw*9/120, dh+ph*88/300+pw*9/60);
if ((phase*1.35f) < 4.1f) reused.setAlpha((int) ((phase*1.35f-3.1f)/1f*255)); else reused.setAlpha(255);
reused.draw(canvas);reused.setAlpha(255);
}


if (phase>2.8f) {
reused=retrieveFace(context);

reused.setBounds(dw+pw*28/48-pw*19/60, dh+ph*37/600, dw+pw*28/48+pw*19/60, dh+ph*37/600+pw*19/30);

if (phase<3.2f) reused.setAlpha((int) ((phase-2.8f)*255/0.4f)); else reused.setAlpha(255);
reused.draw(canvas);reused.setAlpha(255);
}

if (phase>4.5f) {
	// Fade alpha applied after setColor so the name fades; the later setColor on coloursOn[0] and
	// [2] resets alpha to that colour's own value.
	paint.setColor(coloursOn[1]);
	if (phase<4.9f) paint.setAlpha((int) ((phase-4.5f)*255/0.4f));
	else paint.setAlpha(255);
	 paint.setTextSize(pw*11/110);
	 // shrink the name until it fits on the card
	 while (paint.measureText(cardName.toUpperCase())>pw*71/100) paint.setTextSize(paint.getTextSize()-pw/110);
	 
	 canvas.drawText(cardName.toUpperCase(),  pw*14/24-paint.measureText(cardName.toUpperCase())/2+dw,ph*55/100+dh, paint);
	 paint.setColor(coloursOn[0]);
	 paint.setTextSize(pw*9/55);
	 canvas.drawText(String.valueOf(rating), pw*17/120-paint.measureText(String.valueOf(rating))/2+dw, dh+ph*67/300, paint);
	paint.setTextSize(pw*11/110);
	paint.setColor(coloursOn[2]);
	canvas.drawText(String.valueOf(rating1),pw*33/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*129/200+dh,paint);
	canvas.drawText(String.valueOf(rating2),pw*33/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*145/200+dh,paint);
	canvas.drawText(String.valueOf(rating3),pw*33/100-paint.measureText(String.valueOf(rating3))/2+dw,ph*161/200+dh,paint);
	canvas.drawText(String.valueOf(rating4),pw*64/100-paint.measureText(String.valueOf(rating4))/2+dw,ph*129/200+dh,paint);
	canvas.drawText(String.valueOf(rating5),pw*64/100-paint.measureText(String.valueOf(rating5))/2+dw,ph*145/200+dh,paint);
	canvas.drawText(String.valueOf(rating6),pw*64/100-paint.measureText(String.valueOf(rating6))/2+dw,ph*161/200+dh,paint);
	paint.setTextSize(pw*10/110);
	paint.setAlpha(200);
	if (!position.equals("GK")) {
		canvas.drawText("PAC",pw*79/200+dw,ph*257/400+dh,paint);
		canvas.drawText("SHO",pw*79/200+dw,ph*289/400+dh,paint);
		canvas.drawText("PAS",pw*79/200+dw,ph*321/400+dh,paint);
		canvas.drawText("DRI",pw*142/200+dw,ph*257/400+dh,paint);
		canvas.drawText("DEF",pw*142/200+dw,ph*289/400+dh,paint);
		canvas.drawText("PHY",pw*142/200+dw,ph*321/400+dh,paint);
	}
	else {
		canvas.drawText("DIV",pw*79/200+dw,ph*257/400+dh,paint);
		canvas.drawText("HAN",pw*79/200+dw,ph*289/400+dh,paint);
		canvas.drawText("KIC",pw*79/200+dw,ph*321/400+dh,paint);
		canvas.drawText("REF",pw*142/200+dw,ph*257/400+dh,paint);
		canvas.drawText("SPE",pw*142/200+dw,ph*289/400+dh,paint);
		canvas.drawText("POS",pw*142/200+dw,ph*321/400+dh,paint);
	}
	paint.setAlpha(255);
	
	paint.setTextSize(pw*8/110);
	reused=ContextCompat.getDrawable(context,R.drawable.basic);
	reused.setBounds(dw+pw*31/96, dh+ph*84/100, dw+pw*31/96+pw/8, dh+ph*84/100+pw/8);
	reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2],PorterDuff.Mode.MULTIPLY));
	reused.draw(canvas);
	canvas.drawText("BASIC", pw*19/40+dw, ph*90/100+dh, paint);
	paint.setAlpha(255);
	}

}



}

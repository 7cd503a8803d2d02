/*
 * Supplies grid rows for a player search: each row shows a name and position, rating, club crest,
 * nation flag, card background and face picture, and touching a row opens the detail screen for
 * that player's id. Rows are recycled through a ViewHolder kept as the row's tag, while each face
 * ImageView carries its own Picasso Target as its tag. A face is read from the app's files
 * directory when its id is in TinyDB's saved-image list. Otherwise it is downloaded, and
 * downloaded faces of year-21 players are written to that directory and their ids recorded, so
 * later rows load them from disk.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MarketResultsView extends BaseAdapter {

    /**
     * The list passed in is kept, not copied, so changes the caller makes show up in getCount and
     * getView.
     */
    public ArrayList<PlayerEntity> items;
    private Context mContext;
    private Drawable faceBit;
    TinyDB tinyDB;
    public MarketResultsView(Context c, ArrayList<PlayerEntity> p){
        mContext = c;
        tinyDB = new TinyDB(mContext);
        items = p;
    }

    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PlayerEntity player = items.get(position);
        ViewHolder viewHolder;

        // A new row is inflated without a parent and tagged with a fresh holder; a recycled row
        // brings back its earlier holder.
        if(convertView == null){
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.marketsearch_grid, null);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.crest = (ImageView)convertView.findViewById(R.id.crest);
        viewHolder.card = (ImageView)convertView.findViewById(R.id.cardtype);
        viewHolder.main = (LinearLayout)convertView.findViewById(R.id.main);
        final ViewHolder final_viewHolder = viewHolder;
        // Consumes every touch event so the row handles its own press feedback. Down tints it
        // pink, cancel restores white without navigating, and up restores white and starts
        // MarketSearchResults with the player's id under "player".
        viewHolder.main.setOnTouchListener((view, motionEvent) -> {
            if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                final_viewHolder.main.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.popuppink));
                return true;
            }
            if(motionEvent.getAction()==MotionEvent.ACTION_CANCEL) {
                final_viewHolder.main.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.white));
                return true;
            }
            if(motionEvent.getAction()==MotionEvent.ACTION_UP) {
                final_viewHolder.main.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.white));
                Intent intent = new Intent(MyApplication.getContext(), MarketSearchResults.class);
                intent.putExtra("player", player.id);
                mContext.startActivity(intent);
            }
            return true;
        });
        viewHolder.flag = (ImageView)convertView.findViewById(R.id.flag);
        viewHolder.face = (ImageView)convertView.findViewById(R.id.player_image);
        viewHolder.name = (TextView)convertView.findViewById(R.id.name);
        viewHolder.rating = (TextView)convertView.findViewById(R.id.rating);
        // The text colour comes from the colour pair registered for this card type, so
        // Player.setColours must have filled that map first.
        viewHolder.rating.setTextColor(Player.colours.get(player.cardType)[1]);
        viewHolder.name.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));
        viewHolder.rating.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));
        viewHolder.name.setText(player.cardName + " (" + player.position.toUpperCase() + ")");
        viewHolder.rating.setText(String.valueOf(player.rating));
        // Crest and flag resources are looked up by fully qualified name: badge_ plus the club id,
        // and flag_ plus the nation id.
        int crest = MyApplication.getContext().getResources().getIdentifier("brinenex.fut21:drawable/badge_" + player.club, null, null);
        int flag = MyApplication.getContext().getResources().getIdentifier("brinenex.fut21:drawable/flag_" + player.nation, null, null);
        // The card background name is the card type with spaces and hyphens turned into
        // underscores plus "_small", e.g. "rare gold" becomes rare_gold_small.
        Drawable cardDrawable = ContextCompat.getDrawable(mContext, MyApplication.getContext().getResources().getIdentifier(player.cardType.replaceAll(" ", "_").replaceAll("-","_")+ "_small", "drawable", mContext.getPackageName()));
        viewHolder.crest.setImageResource(crest);
        viewHolder.flag.setImageResource(flag);
        viewHolder.card.setImageDrawable(cardDrawable);
        // The silhouette shows until getPlayerFace replaces it, and stays if the download fails.
        viewHolder.face.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.player_silhouette));
        getPlayerFace(viewHolder.face, player);
        return convertView;
    }
    private void getPlayerFace(final ImageView face, final PlayerEntity player){
        // Picasso holds a Target only weakly, so this one is kept as the ImageView's tag until
        // the load finishes; a bitmap for a row that has since been reused is not shown.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Comparing with the current tag drops a bitmap that arrives after the row was
                // rebound to another player, yet that bitmap is still stored below.
                if (face.getTag() == this) {
                    face.setImageBitmap(bitmap);
                }
                // Only year-21 faces are saved to disk; others are downloaded again each time they
                // are shown.
                if(player.year==21) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(() -> storeImage(bitmap, mContext, player.id));
                }
            }
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {}
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {}
        };
        // The tag is set before either branch, so any earlier download for this ImageView no
        // longer matches it.
        face.setTag(target);
        if(!tinyDB.getSavedImages().contains(player.id)) {
            String path = "https://storage.googleapis.com/fut21-players/player_" + player.id+".png";
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // NO_CACHE makes Picasso skip its memory cache lookup for this load.
            mainHandler.post(() -> Picasso.get().load(path).memoryPolicy(MemoryPolicy.NO_CACHE).into(target));
        }else {
            // The file name matches what storeImage writes: player_ plus the id plus .png.
            face.setImageDrawable(faceBit = Drawable.createFromPath(new File(mContext.getFilesDir(), "player_" +player.id+".png").toString()));
        }
    }
    private void storeImage(Bitmap image, Context context, int id) {
        File pictureFile = new File(context.getFilesDir(), "player_" + id+".png");

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            // The id is recorded only after the file is written and closed. If opening or writing
            // throws, the id stays unrecorded and the face is downloaded again next time.
            tinyDB.putSavedImage(id);
        } catch (FileNotFoundException e) {
            System.out.println("FIND ME NUMBER 1");
        } catch (IOException e) {
            System.out.println("FIND ME NUMBER 2");
        }
    }
    static class ViewHolder{
        ImageView crest;
        ImageView card;
        ImageView face;
        ImageView flag;
        TextView name;
        TextView rating;
        LinearLayout main;
    }
}

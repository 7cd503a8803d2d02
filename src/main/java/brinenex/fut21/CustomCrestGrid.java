/*
 * Feeds a grid of club crests in which each integer item n is shown as the drawable named
 * "badge_n". Tapping a crest stores "badge_n" as the chosen badge through TinyDB and asks the
 * hosting BadgeChangeActivity to refresh its badge display. Recycled cells keep their ImageView in
 * a ViewHolder tag, so each cell is inflated only once.
 */
package brinenex.fut21;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class CustomCrestGrid extends BaseAdapter {
    private Context mContext;
    TinyDB tinyDB;
    public ArrayList<Integer> items;

    public CustomCrestGrid(Context c, ArrayList<Integer> items) {
        mContext = c;
        tinyDB = new TinyDB(mContext);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {

        final Integer name = items.get(position);
        final TinyDB tinyDB = new TinyDB(mContext);

        ViewHolder mViewHolder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mViewHolder = new ViewHolder();

            view = inflater.inflate(R.layout.custom_crest, null);
            mViewHolder.crest = view.findViewById(R.id.crest);
            view.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        final Integer imageResource;
        // getIdentifier resolves the name at runtime and returns 0 when no drawable "badge_n"
        // exists.
        imageResource = MyApplication.getContext().getResources().getIdentifier("brinenex.fut21:drawable/" + "badge_" + name, null, null);
        mViewHolder.crest.setImageResource(imageResource);
        mViewHolder.crest.setOnClickListener(v -> {
            tinyDB.putBadge("badge_" + name);
            // The adapter must be built with a BadgeChangeActivity as its context; with any other
            // host this cast throws.
            BadgeChangeActivity activity = (BadgeChangeActivity) mContext;
            if(activity != null) {
                activity.update_badge();
            }
        });

        return view;
    }

    static class ViewHolder {
        ImageView crest;
    }
}

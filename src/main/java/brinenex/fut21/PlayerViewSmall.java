/*
 * Shows one player's small card filling the view through drawSmallCard, with the spec size, origin
 * 0,0 and both flags true. setPlayer wraps a PlayerEntity in a new Player and redraws; with no
 * player nothing is drawn. Both constructors pass this view to Player.setResources.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class PlayerViewSmall extends View {

    public PlayerViewSmall(Context context){
        super(context);
        mcontext = context;
        Player.setResources(this);
    }

    public PlayerViewSmall(Context context, AttributeSet attrs) {
        super(context,attrs);
        mcontext = context;
        Player.setResources(this);
    }

    public void setPlayer(PlayerEntity playerEntity){
        player = new Player(playerEntity);
        invalidate();
    }

    public Player player;
    private Context mcontext;
    private int width;
    private int height;
    @Override
    protected void onDraw(Canvas canvas) {
        if(player != null) {
            player.drawSmallCard(mcontext,canvas,true,width,height,0,0,true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}

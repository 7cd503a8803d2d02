/*
 * Shows one player's big card over the whole view by calling drawBigCard with the spec size,
 * origin 0,0 and true as its third argument. Either setPlayer, with a Player or a PlayerEntity
 * wrapped in a new Player, redraws at once; with no player nothing is drawn. Both constructors
 * pass this view to Player.setResources.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class PlayerViewBig extends View {

    public PlayerViewBig(Context context){
        super(context);
        mcontext = context;
        Player.setResources(this);
    }

    public PlayerViewBig(Context context, AttributeSet attrs) {
        super(context,attrs);
        mcontext = context;
        Player.setResources(this);
    }

    public void setPlayer(PlayerEntity playerEntity){
        player = new Player(playerEntity);
        invalidate();
    }

    public void setPlayer(Player player){
        this.player = player;
        invalidate();
    }

    public Player player;
    private int width;
    private int height;
    private Context mcontext;

    @Override
    protected void onDraw(Canvas canvas) {
        if(player != null) {
            player.drawBigCard(mcontext,canvas,true, width, height, 0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // Size is read from the spec sizes, which onDraw passes on as the card size.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}

/*
 * Builds the Firebase Storage reference to a player image, whose path is formed from the given id.
 */
package brinenex.fut21;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class OnlineImageUtil
{
    public static StorageReference get20PlayerImageReference(int resourceId)
    {
        return FirebaseStorage.getInstance().getReference().child("2021/players/player_" + resourceId + ".png");
    }
}

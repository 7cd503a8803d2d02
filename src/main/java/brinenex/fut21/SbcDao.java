/*
 * A Room DAO whose queries each read rows from the sbc table filtered by one column. The reward
 * and masterName lookups wrap the argument in % wildcards for substring matching, while the others
 * match exactly.
 */
package brinenex.fut21;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SbcDao {
    @Query("SELECT * FROM sbc WHERE repeatable = :b")
    List<SbcEntity> findByRepeatable(Integer b);

    @Query("SELECT * FROM sbc WHERE category = :cat")
    List<SbcEntity> findByCategory(String cat);

    @Query("SELECT * FROM sbc WHERE id = :id")
    SbcEntity findByID(int id);

    @Query("SELECT * FROM sbc WHERE name = :name")
    List<SbcEntity> findByName(String name);

    @Query("SELECT * FROM sbc")
    List<SbcEntity> getAll();

    /**
     * For example, passing "gold" matches any row whose reward contains that text anywhere.
     */
    @Query("SELECT * FROM sbc WHERE reward LIKE '%' || :name || '%'" )
    List<SbcEntity> findByReward(String name);

    @Query("SELECT * FROM sbc WHERE masterReward = :mr")
    List<SbcEntity> findByMasterReward(Integer mr);

    @Query("SELECT * FROM sbc WHERE masterName LIKE '%' || :mn || '%'" )
    List<SbcEntity> findByMasterName(String mn);

}

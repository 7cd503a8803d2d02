package brinenex.fut21;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * TinyDB - Lightweight key-value storage for Android shared preferences and images
 *
 * <p>Provides simple wrapper methods for saving and retrieving data from shared preferences, supporting
 * various data types including primitives, collections, and custom objects. Also includes image storage
 * capabilities with automatic file management.
 *
 * <p>Key features:
 * <ul>
 *   <li>Type-safe storage/retrieval for primitives and collections</li>
 *   <li>Image bitmap storage/retrieval with automatic directory management</li>
 *   <li>Gson-based object serialization</li>
 *   <li>Shared preferences listener support</li>
 * </ul>
 * */
public class TinyDB {
    // Default directory path for storing image data
    private String DEFAULT_APP_IMAGEDATA_DIRECTORY;
    // Tracks the most recently saved image path
    private String lastImagePath = "";
    // Shared preferences instance used for all data storage operations
    public SharedPreferences preferences;

    /**
     * Constructor
     * @param appContext Application context required for accessing shared preferences
     */
    public TinyDB(Context appContext) {
        // Every TinyDB built from any context reads and writes the same default preferences file,
        // so all instances share one key space.
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Retrieves a stored image as a Bitmap
     * @param imagePath Full path to the image file
     * @return Bitmap instance or null if error occurs
     */public Bitmap getImage(String imagePath) {
        Bitmap bitmap = null;
        try {
            // decodeFile returns null for a missing or undecodable file, so callers must handle
            // null even when nothing is thrown.
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Gets the path to the most recently saved image
     * @return Path string of last saved image
     */
    public String getSavedImagePath() {
        return lastImagePath;
    }

    /**
     * Stores a Bitmap as an image file
     * @param theFolder Folder name within external storage
     * @param theImageName Name for the image file
     * @param theBitmap Bitmap to store
     * @return Full path to the saved image, empty string if the folder could not be set up, or null if an argument is null
     */public String putImage(String theFolder, String theImageName, Bitmap theBitmap) {
        if (theFolder == null || theImageName == null || theBitmap == null)
            return null;

        // setupFullPath reads this field, so it has to be set before the call below.
        DEFAULT_APP_IMAGEDATA_DIRECTORY = theFolder;
        // For folder "imgs" and name "a.png" this yields the external storage root followed by
        // "/imgs/a.png".
        String mFullPath = setupFullPath(theImageName);
        if (!mFullPath.equals("")) {
            // The path is recorded and returned whether or not saveBitmap succeeds; only an empty
            // path from a failed folder setup is skipped.
            lastImagePath = mFullPath;
            saveBitmap(mFullPath, theBitmap);
        }
        return mFullPath;
    }

    /**
     * Saves a Bitmap to a specific full file path
     * @param fullPath Full file system path where image should be saved
     * @param imageBitmap Bitmap to store
     * @return True if save was successful, false otherwise
     */public boolean putImageWithFullPath(String fullPath, Bitmap imageBitmap) {
        if (fullPath == null || imageBitmap == null)
            return false;

        return saveBitmap(fullPath, imageBitmap);
    }

    /**
     * Gets the number of packs earned by the user
     * @return Integer count value or 0 if not set
     */public int getEarnedPacks() {
        return getInt("earnedPacks");
    }

    /**
     * Increments the earned packs counter
     */public void putEarnedPack() {
        // A missing key reads as 0, so the first call stores 1.
        putInt("earnedPacks", getEarnedPacks() + 1);
    }

    /**
     * Internal method to create directory structure for image storage
     * @param imageName Image filename
     * @return Full path to image file or empty string if directory creation fails
     */
    private String setupFullPath(String imageName) {
        File mFolder = new File(Environment.getExternalStorageDirectory(), DEFAULT_APP_IMAGEDATA_DIRECTORY);
        boolean success = true;

        // When external storage is not mounted, no folder is created, success stays true, and the
        // path is still returned.
        if (isExternalStorageReadable() && isExternalStorageWritable()) {
            if (!mFolder.exists()) {
                success = mFolder.mkdirs();
            }
        }
        if (success) {
            // A '/' is always inserted, so imageName should be a bare file name without a leading
            // separator.
            return mFolder.getPath() + '/' + imageName;
        } else {
            Log.e("ERROR", "Failed to setup folder");
            return "";
        }
    }

    /**
     * Internal method to save Bitmap to file system
     * @param fullPath Full file path to save image
     * @param imageBitmap Bitmap to store
     * @return True if save was successful, false otherwise
     */
    private boolean saveBitmap(String fullPath, Bitmap imageBitmap) {
        if (fullPath == null || imageBitmap == null) {
            return false;
        }

        boolean fileCreated = false;
        boolean bitmapCompressed = false;
        boolean streamClosed = false;

        File imageFile = new File(fullPath);
        // An existing file is removed first so that createNewFile can report a fresh file; if it
        // cannot be deleted, nothing is written.
        if (imageFile.exists()) {
            if (!imageFile.delete()) {
                return false;
            }
        }
        try {
            // A false or failed creation is not fatal here, since the stream below can still
            // create the file, but it makes the method return false.
            fileCreated = imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmapCompressed = imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Flush and close happen in finally so the file handle is released even when compress
            // throws.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    streamClosed = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The result is true only when the file was newly created, the bitmap was encoded, and the
        // stream closed cleanly.
        return fileCreated && bitmapCompressed && streamClosed;
    }

    /**
     * Retrieves an integer value from shared preferences
     * @param key Key of the value to retrieve
     * @return Integer value or 0 if not set
     */public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Retrieves a list of integers from a delimited string in preferences
     * @param key Preference key name
     * @return ArrayList of Integer values
     */
    public ArrayList<Integer> getListInt(String key) {
        // TextUtils.split returns an empty array for an empty string, so a missing key gives an
        // empty list. Any item that is not a decimal int makes parseInt throw
        // NumberFormatException.
        String[] myList = TextUtils.split(preferences.getString(key, ""), "‚‗‚");
        ArrayList<String> arrayToList = new ArrayList<String>(Arrays.asList(myList));
        ArrayList<Integer> newList = new ArrayList<>();

        for (String item : arrayToList)
            newList.add(Integer.parseInt(item));

        return newList;
    }

    /**
     * Retrieves a long value from shared preferences
     * @param key Key of the value to retrieve
     * @param defaultValue Value to return if key doesn't exist
     * @return Long value or defaultValue if not set
     */public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Retrieves a float value from shared preferences
     * @param key Key of the value to retrieve
     * @return Float value or 0 if not set
     */public float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    /**
     * Retrieves a double value from string storage
     * @param key Key of the value to retrieve
     * @param defaultValue Value to return if key doesn't exist or parsing fails
     * @return Double value or defaultValue if not set
     */public double getDouble(String key, double defaultValue) {
        // A missing key reads as "", which parseDouble rejects, so defaultValue is returned.
        String number = getString(key);
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Retrieves a list of doubles from a delimited string in preferences
     * @param key Preference key name
     * @return ArrayList of Double values
     */
    public ArrayList<Double> getListDouble(String key) {
        // Same format as getListInt. Any item that is not a number throws NumberFormatException.
        String[] myList = TextUtils.split(preferences.getString(key, ""), "‚‗‚");
        ArrayList<String> arrayToList = new ArrayList<String>(Arrays.asList(myList));
        ArrayList<Double> newList = new ArrayList<>();

        for (String item : arrayToList)
            newList.add(Double.parseDouble(item));

        return newList;
    }

    /**
     * Retrieves a string value from shared preferences
     * @param key Key of the value to retrieve
     * @return String value or empty string if not set
     */public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Retrieves the total match record
     * @return Record string, "0-0-0" if not set
     */
    public String getRecord() {
        return preferences.getString("totalRecord", "0-0-0");
    }

    /**
     * Retrieves a list of strings from a delimited string in preferences
     * @param key Preference key name
     * @return ArrayList of String values
     */
    public ArrayList<String> getListString(String key) {
        // All list getters share this delimiter. A stored string that contains the delimiter comes
        // back as several items. A list holding only one empty string is read back as empty.
        return new ArrayList<String>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), "‚‗‚")));
    }

    /**
     * Retrieves a boolean value from shared preferences
     * @param key Key of the value to retrieve
     * @return Boolean value or false if not set
     */public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Retrieves a list of booleans from a delimited string representation
     * @param key Preference key name
     * @return ArrayList of Boolean values
     */
    public ArrayList<Boolean> getListBoolean(String key) {
        ArrayList<String> myList = getListString(key);
        ArrayList<Boolean> newList = new ArrayList<Boolean>();

        for (String item : myList) {
            // Any item other than the exact text "true" reads back as false.
            if (item.equals("true")) {
                newList.add(true);
            } else {
                newList.add(false);
            }
        }
        return newList;
    }

    /**
     * Retrieves a list of objects from serialized strings in preferences
     * @param key Preference key name
     * @param type Class type for deserialization
     * @return ArrayList of deserialized objects
     */
    public ArrayList<Object> getListObject(String key, Class<?> type) {
        // Each element was stored as its own JSON string and is parsed separately. Only the raw
        // class is known, so generic field types are lost, and callers cast each element.
        Gson gson = new Gson();
        ArrayList<String> objStrings = getListString(key);
        ArrayList<Object> objects = new ArrayList<>();
        for (String jObjString : objStrings) {
            Object value = gson.fromJson(jObjString, type);
            objects.add(value);
        }
        return objects;
    }

    /**
     * Retrieves a generic object from JSON-serialized string in preferences
     * @param key Preference key name
     * @param classOfT Class type for deserialization
     * @return Deserialized object of type T
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        String json = getString(key);
        // A missing key reads as "", which Gson turns into null, so reading an object that was
        // never stored throws NullPointerException instead of returning null.
        Object value = new Gson().fromJson(json, classOfT);
        if (value == null)
            throw new NullPointerException();
        return (T) value;
    }

    /**
     * Retrieves the user's badge identifier
     * @return Badge identifier string
     */
    public String getBadge() {
        return getString("myBadge");
    }

    /**
     * Retrieves the user's custom club name
     * @return Club name string
     */
    public String getClubName() {
        return getString("myClubName");
    }

    /**
     * Retrieves the user's selected formation ID
     * @return Formation identifier integer
     */
    public int getFormation() {
        return getInt("myFormation");
    }

    /**
     * Retrieves the market stock mapping of player identifiers to counts
     * @return HashMap of player identifiers to their stock counts
     */
    public HashMap<Integer, Integer> getmarketStock(){
        String json = getString("marketStock");
        Type type = new TypeToken<HashMap<Integer, Integer>>(){}.getType();
        // Unlike the object getters, the map getters for market stock and club players fall back
        // to an empty map when nothing is stored.
        HashMap<Integer, Integer> map = new Gson().fromJson(json,type);
        return map == null ? new HashMap<Integer, Integer>() : map;
    }

    /**
     * Retrieves the user's club players mapping
     * @return HashMap of player identifiers to their counts in user club
     */
    public HashMap<Integer, Integer> getMyClubPlayers() {
        String json = getString("myClubPlayers");
        Type type = new TypeToken<HashMap<Integer, Integer>>(){}.getType();
        HashMap<Integer, Integer> map = new Gson().fromJson(json,type);
        return map == null ? new HashMap<Integer, Integer>() : map;
    }

    /**
     * Retrieves the user's retro players mapping
     * @return HashMap of player identifiers to their counts in user club
     */
    public HashMap<Integer, Integer> getMyClubPlayersRetro() {
        String json = getString("myClubPlayersRetro");
        Type type = new TypeToken<HashMap<Integer, Integer>>(){}.getType();
        HashMap<Integer, Integer> map = new Gson().fromJson(json,type);
        return map == null ? new HashMap<Integer, Integer>() : map;
    }

    /**
     * Retrieves contract information mapping
     * @param contracts Preference key for contracts data
     * @return HashMap of contract identifiers to integer values
     */
    public HashMap<String, Integer> getContracts(String contracts){
        String json = getString(contracts);
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        // This getter throws when the key is absent, while the club player maps fall back to an
        // empty map.
        HashMap<String, Integer> contractsFromJson = new Gson().fromJson(json,type);
        if (contractsFromJson == null)
            throw new NullPointerException();
        return contractsFromJson;
    }

    /**
     * Retrieves club crests mapping
     * @param crests Preference key for crests data
     * @return HashMap of string keys to crest strings
     */
    public HashMap<String, String> getCrests(String crests){
        String json = getString(crests);
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        HashMap<String, String> crestsFromJson = new Gson().fromJson(json,type);
        if (crestsFromJson == null)
            throw new NullPointerException();
        return crestsFromJson;
    }

    /**
     * Retrieves the list of the user's packs
     * @return ArrayList of pack identifiers
     */
    public ArrayList<String> getPacks() {
        return getListString("myPacks");
    }

    /**
     * Retrieves club scorer information mapping
     * @param clubScorers Preference key for scorers data
     * @return HashMap of string keys to boolean values
     */
    public HashMap getClubScorers(String clubScorers){
        String json = getString(clubScorers);
        Type type = new TypeToken<HashMap<String, Boolean>>(){}.getType();
        HashMap scorersFromJson = new Gson().fromJson(json,type);
        if (scorersFromJson == null)
            throw new NullPointerException();
        return scorersFromJson;
    }

    /**
     * Retrieves the list of saved images
     * @return ArrayList of image identifiers
     */
    public ArrayList<Integer> getSavedImages() {
        return getListInt("imagesSaved");
    }

    /**
     * Adds a saved image identifier to the list
     * @param imageNumber Image identifier to add
     */
    public void putSavedImage(int imageNumber) {
        // Read, append and write back: the list keeps insertion order and duplicates.
        ArrayList<Integer> images = getListInt("imagesSaved");
        images.add(imageNumber);
        putListInt("imagesSaved", images);
    }

    /**
     * Retrieves the current season information
     * @return SeasonObject containing season data
     */
    public SeasonObject getSeason() {
        String json = getString("currentSeason");
        // Throws NullPointerException if no season has been stored yet.
        SeasonObject season = new Gson().fromJson(json, SeasonObject.class);
        if (season == null)
            throw new NullPointerException();
        return season;
    }

    /**
     * Stores an integer value in shared preferences
     * @param key The preference key name
     * @param value The integer value to store
     */
    public void putInt(String key, int value) {
        checkForNullKey(key);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following get sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Stores a list of integers in shared preferences as a delimited string
     * @param key The preference key name
     * @param intList The ArrayList of integers to store
     */
    public void putListInt(String key, ArrayList<Integer> intList) {
        checkForNullKey(key);
        Integer[] myIntList = intList.toArray(new Integer[intList.size()]);
        // Each Integer is written by its toString. A null element becomes "null", and getListInt
        // then fails to parse it.
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myIntList)).apply();
    }

    /**
     * Adds a player to the user's collection
     * Handles both retro players and regular players with count tracking
     *
     * @param player The PlayerEntity to add to the collection
     */
    public void putPlayer(PlayerEntity player) {
        if (player == null)
            return;
        // ids below 37261 are retro players
        if (player.id < 37261) {
            // A single read-modify-write of the whole map under the retro key. Counts start at 1
            // for a new id.
            HashMap<Integer, Integer> clubPlayersRetro = getMyClubPlayersRetro();
            if (clubPlayersRetro.keySet().contains(player.id)) {
                int number = clubPlayersRetro.get(player.id);
                clubPlayersRetro.put(player.id, ++number);
            } else {
                clubPlayersRetro.put(player.id, 1);
            }
            putHashMap("myClubPlayersRetro", clubPlayersRetro);
        } else {
            HashMap<Integer, Integer> myClubPlayers = getMyClubPlayers();
            if (myClubPlayers.keySet().contains(player.id)) {
                int number = myClubPlayers.get(player.id);
                myClubPlayers.put(player.id, ++number);
            } else {
                myClubPlayers.put(player.id, 1);
            }
            putHashMap("myClubPlayers", myClubPlayers);
        }
    }

    /**
     * Marks an SBC as completed
     * @param i The SBC identifier
     */
    public void putSBCCompleted(int i) {
        // The key is just the decimal id, for example 12 becomes "12", so it shares the preference
        // namespace with every other key.
        putBoolean(String.valueOf(i), true);
    }

    /**
     * Checks if an SBC has been completed
     * @param i The SBC identifier
     * @return True if completed, false otherwise
     */
    public boolean getSBCCompleted(int i) {
        return getBoolean(String.valueOf(i));
    }

    /**
     * Removes the completion status of an SBC
     * @param i The SBC identifier
     */
    public void removeSBCCompleted(int i) {
        // Writing false rather than removing the key reads the same as never completed, since
        // getBoolean defaults to false.
        putBoolean(String.valueOf(i), false);
    }

    /**
     * Adds a player to the user's collection by ID
     * Handles both retro players and regular players with count tracking
     *
     * @param itemNumber The unique identifier of the player to add
     */
    public void putPlayer(Integer itemNumber) {
        // Same retro split as putPlayer(PlayerEntity). A null itemNumber throws on unboxing here.
        if (itemNumber < 37261) {
            HashMap<Integer, Integer> myClubPlayers = getMyClubPlayersRetro();
            if (myClubPlayers.containsKey(itemNumber)) {
                myClubPlayers.put(itemNumber, myClubPlayers.get(itemNumber) + 1);
            } else {
                myClubPlayers.put(itemNumber, 1);
            }
            putHashMap("myClubPlayersRetro", myClubPlayers);
        } else {
            HashMap<Integer, Integer> myClubPlayers = getMyClubPlayers();
            if (myClubPlayers.containsKey(itemNumber)) {
                myClubPlayers.put(itemNumber, myClubPlayers.get(itemNumber) + 1);
            } else {
                myClubPlayers.put(itemNumber, 1);
            }
            putHashMap("myClubPlayers", myClubPlayers);
        }
    }

    /**
     * Removes one copy of a player from the user's collection
     * When the last copy of a regular player is removed, the player is also cleared from all squads and the active squad
     * @param itemNumber The unique identifier of the player to remove
     */
    public void removePlayer(Integer itemNumber) {
        if (itemNumber < 37261) {
            HashMap<Integer, Integer> myClubPlayers = getMyClubPlayersRetro();
            if (myClubPlayers.containsKey(itemNumber)) {
                int count = myClubPlayers.get(itemNumber);
                // A count of 1 removes the entry rather than storing 0, so a key is present only
                // while at least one copy is owned.
                if (count < 2) {
                    myClubPlayers.remove(itemNumber);

                } else
                    myClubPlayers.put(itemNumber, count - 1);
            }
            // The map is written back even when the id was absent; in that case it is unchanged.
            putHashMap("myClubPlayersRetro", myClubPlayers);
        } else {
            HashMap<Integer, Integer> myClubPlayers = getMyClubPlayers();
            if (myClubPlayers.containsKey(itemNumber)) {
                int count = myClubPlayers.get(itemNumber);
                if (count < 2) {
                    myClubPlayers.remove(itemNumber);

                    // Only the last copy of a non-retro player is scrubbed from squads. Retro
                    // removals never touch squads.
                    int size = getSquadList().size();
                    for (int i = 0; i < size; i++) {
                        // i stays below the squad list size, so getSquad does not return null
                        // here. It throws, though, if a listed squad has no stored JSON.
                        MySquadsActivity.SquadObject squad = (MySquadsActivity.SquadObject) getSquad(i);
                        // Each stored squad must hold at least 23 player slots, or get(j) throws.
                        for (int j = 0; j < 23; j++) {
                            Object o = squad.players.get(j);
                            // Each slot is serialized and parsed back as a PlayerEntity so its id
                            // can be compared whatever type the slot was read back as.
                            String s = new Gson().toJson(o);
                            PlayerEntity p = new Gson().fromJson(s, new TypeToken<PlayerEntity>(){}.getType());
                            if (p != null && p.id.equals(itemNumber))
                                squad.players.set(j, null);
                        }
                        // Every squad is written back, including those the player was not in.
                        putObject("squad" + i, squad);
                    }

                    // The active squad is stored separately from the numbered squads, so it needs
                    // its own pass.
                    ArrayList<PlayerEntity> activeSquad = getActiveSquad();
                    ArrayList<Object> newSquad = new ArrayList<>();
                    for (int i = 0; i < 23; i++) {
                        // The active squad must have at least 23 entries. Null slots are kept as
                        // null so positions stay aligned.
                        if (activeSquad.get(i) == null)
                            newSquad.add(null);
                        else if (activeSquad.get(i).id.equals(itemNumber))
                            newSquad.add(null);
                        else
                            newSquad.add(activeSquad.get(i));
                    }

                    // A null entry is serialized as "null", and getActiveSquad parses that back to
                    // null, so emptied slots survive the round trip.
                    putActiveSquad(newSquad);

                } else
                    myClubPlayers.put(itemNumber, count - 1);
            }
            putHashMap("myClubPlayers", myClubPlayers);
        }
    }

    /**
     * Adds a specified number of boosts to the user's account
     * @param number The number of boosts to add
     */
    public void addBoosts(int number){
        int boosts = getInt("boosts");
        // int addition wraps on overflow.
        putInt("boosts", number + boosts);
    }

    /**
     * Retrieves the current number of boosts available to the user
     * @return The number of boosts available
     */
    public int getBoosts(){
        return getInt("boosts");
    }

    /**
     * Checks if the user has unlimited boosts enabled
     * @return True if the user has unlimited boosts, false otherwise
     */
    public boolean unlimitedBoosts() {
        return getBoolean("unlimitedboosts");
    }

    /**
     * Sets whether the user should have unlimited boosts
     * @param b True to enable unlimited boosts, false to disable
     */
    public void giveUnlimitedBoosts(boolean b){
        putBoolean("unlimitedboosts", b);
    }

    /**
     * Adds a new pack to the user's collection
     * @param s The pack identifier to add
     */
    public void putPack(String s) {
        ArrayList<String> packs = getListString("myPacks");
        packs.add(s);
        putListString("myPacks", packs);
    }

    /**
     * Removes a pack from the user's collection by index
     * @param i The index of the pack to remove
     */
    public void removePack(int i) {
        ArrayList<String> packs = getListString("myPacks");
        // An index past the end is ignored instead of throwing.
        if (packs.size() > i) {
            packs.remove(i);
            putListString("myPacks", packs);
        }
    }

    /**
     * Removes a specific pack from the user's collection
     * @param s The pack identifier to remove
     */
    public void removePack(String s) {
        ArrayList<String> packs = getListString("myPacks");
        // Removes only the first equal entry. If none matches, the list is rewritten unchanged.
        packs.remove(s);
        putListString("myPacks", packs);
    }

    /**
     * Retrieves the current transfer list
     * @return ArrayList of TransferItem objects in the transfer list
     */
    public ArrayList<Object> getTransferList() {
        return getListObject("transferList", TransferListActivity.TransferItem.class);
    }

    /**
     * Adds an item to the transfer list
     * If the price is 0, the player will be removed from the user's collection
     * @param transferItem The TransferItem to add to the transfer list
     */
    public void addToTransferList(TransferListActivity.TransferItem transferItem) {
        int playerNum = transferItem.id;
        int price = transferItem.price;
        // A price of 0 drops one copy of the player from the club before the item is listed.
        if (price == 0) {
            removePlayer(playerNum);
        }
        ArrayList<Object> items = getTransferList();
        items.add(transferItem);
        putListObject("transferList", items);
    }

    /**
     * Adds a new item to the transfer list by player ID and price
     * If the price is 0, the player will be removed from the user's collection
     * @param playerNum The unique identifier of the player to add
     * @param askPrice The asking price for the player
     */
    public void addToTransferList(int playerNum, int askPrice) {
        if (askPrice == 0) {
            removePlayer(playerNum);
        }
        ArrayList<Object> items = getTransferList();
        items.add(new TransferListActivity.TransferItem(playerNum, askPrice));
        putListObject("transferList", items);
    }

    /**
     * Removes an item from the transfer list by index
     * @param i The index of the item to remove
     */
    public void removeFromTransferList(int i) {
        ArrayList<Object> items = getTransferList();
        // Throws IndexOutOfBoundsException for an index outside the list, before anything is
        // written.
        items.remove(i);
        putListObject("transferList", items);
    }

    /**
     * Retrieves the current sold list
     * @return ArrayList of TransferItem objects in the sold list
     */
    public ArrayList<Object> getSoldList() {
        return getListObject("soldList", TransferListActivity.TransferItem.class);
    }

    /**
     * Appends without checking for an existing bid with the same firebaseID.
     */
    public void addToSellingList(FirebaseBid bid) {
        ArrayList<Object> items = getSellingList();
        items.add(bid);
        putListObject("sellingList", items);
    }

    public ArrayList<Object> getSellingList(){
        return getListObject("sellingList", FirebaseBid.class);
    }

    /**
     * Matches by firebaseID, and only the first match is removed. A null firebaseID on the
     * argument throws.
     */
    public void removeFromSellingList(FirebaseBid firebaseBid) {
        ArrayList<Object> items = getSellingList();
        for (Object object : items) {
            FirebaseBid firebaseBid1 = (FirebaseBid) object;
            if (firebaseBid.firebaseID.equals(firebaseBid1.firebaseID)) {
                // The break right after remove stops the for-each loop from advancing over the
                // modified list.
                items.remove(object);
                break;
            }
        }
        putListObject("sellingList", items);
    }

    public void clearSellingList() {
        putListObject("sellingList", new ArrayList<Object>());
    }

    public ArrayList<Integer> getNewItems() {
        return getListInt("newItems");
    }

    public void addNewItem(Integer playerID) {
        ArrayList<Integer> items = getNewItems();
        items.add(playerID);
        putListInt("newItems", items);
    }

    public void clearNewItems() {
        // Writing an empty list stores "", which reads back as an empty list.
        putListInt("newItems", new ArrayList<Integer>());
    }

    /**
     * Checks if there are newly sold items since the last reset
     * @return True if new items have been sold, false otherwise
     */
    public boolean getNewSold() {
        return getBoolean("newSold");
    }

    /**
     * Sets whether there are newly sold items
     * @param b True if new items have been sold, false to reset
     */
    public void setNewSold(boolean b){
        putBoolean("newSold", b);
    }

    public void addToSoldList(TransferListActivity.TransferItem transferItem) {
        ArrayList<Object> items = getSoldList();
        items.add(transferItem);
        // Coins are credited before the sold list is saved. Both writes go through apply() and are
        // separate edits.
        addCoins(transferItem.price);
        putListObject("soldList", items);
    }

    /**
     * Adds an item to the sold list by player ID and sale price
     * Also adds the price to the user's coins
     * @param playerNum The unique identifier of the player to add
     * @param askPrice The asking price for the player
     */
    public void addToSoldList(int playerNum, int askPrice) {
        TransferListActivity.TransferItem item = new TransferListActivity.TransferItem(playerNum, askPrice);

        ArrayList<Object> items = getSoldList();
        items.add(item);
        // Same order as the TransferItem overload: credit the coins first, then store the sale.
        addCoins(askPrice);
        putListObject("soldList", items);
    }

    /**
     * Removes an item from the sold list by index
     * @param i The index of the item to remove
     */
    public void removeFromSoldList(int i) {
        ArrayList<Object> items = getSoldList();
        items.remove(i);
        putListObject("soldList", items);
    }

    /**
     * Clears all items from the sold list
     */
    public void clearSoldList() {
        ArrayList<Object> items = getSoldList();
        items.clear();
        putListObject("soldList", items);
    }

    /**
     * Stores the user's best draft result
     * @param number The draft score to record
     */
    public void putBestDraft(int number) {
        putInt("bestDraft", number);
    }

    /**
     * Retrieves the user's best draft result
     * @return The highest draft score achieved
     */
    public int getBestDraft() {
        return getInt("bestDraft");
    }

    /**
     * Stores the user's best retro draft result
     * @param number The retro draft score to record
     */
    public void putBestRetroDraft(int number) {
        putInt("bestRetroDraft", number);
    }

    /**
     * Retrieves the user's best retro draft result
     * @return The highest retro draft score achieved
     */
    public int getBestRetroDraft() {
        return getInt("bestRetroDraft");
    }

    /**
     * Stores the user's best online draft result
     * @param number The online draft score to record
     */
    public void putBestOnlineDraft(int number) {
        putInt("bestOnlineDraft", number);
    }

    /**
     * Retrieves the user's best online draft result
     * @return The highest online draft score achieved
     */
    public int getBestOnlineDraft() {
        return getInt("bestOnlineDraft");
    }


    /**
     * Retrieves the user's active squad as a list of PlayerEntity objects
     * @return ArrayList of PlayerEntity objects in the active squad
     */
    public ArrayList<PlayerEntity> getActiveSquad() {
        Gson gson = new Gson();
        ArrayList<String> objStrings = getListString("activeSquad");
        ArrayList<PlayerEntity> playerList = new ArrayList<>();
        for (String jPlayerString : objStrings) {
            // The string "null" parses to null, so empty slots come back as null entries.
            PlayerEntity value = gson.fromJson(jPlayerString, PlayerEntity.class);
            playerList.add(value);
        }
        return playerList;
    }

    /**
     * Saves the active squad to preferences
     * @param activeSquad ArrayList of player objects to save as the active squad
     */
    public void putActiveSquad(ArrayList<Object> activeSquad) {
        putListObject("activeSquad", activeSquad);
    }

    /**
     * Deletes a squad from the user's collection by index
     * The active squad cannot be deleted
     * @param i The index of the squad to delete
     */
    public void deleteSquad(int i) {
        //get names and number of squad
        ArrayList<String> squadList = getSquadList();
        // A missing key reads as 0, so squad 0 counts as active by default.
        int activeSquad = getActiveNum();

        //active squad cannot be deleted
        if (i == activeSquad)
            return;

        //fix active squad number if needed
        if (activeSquad > i)
            activeSquad = activeSquad - 1;
        putActiveNumber(activeSquad);

        //fix all squad numbers
        for (int j = i + 1; j < squadList.size(); j++) {
            // getSquad bounds-checks against the names list, so the names must shrink only after
            // this shift.
            Object object = getSquad(j);
            putObject("squad" + (j - 1), object);
        }

        // The last numbered key is now a duplicate of the one before it and is dropped.
        remove("squad" + (squadList.size() - 1));

        //fix squad names
        squadList.remove(i);
        // The names list shrinks last, keeping it in step with the renumbered squad keys.
        putSquadList(squadList);
    }

    /**
     * Adds a squad to the user's collection
     * @param object The SquadObject to add to the collection
     */
    public void putSquad(Object object) {
        ArrayList<String> squadList = getSquadList();
        // Throws ClassCastException unless object is a SquadObject.
        String name = ((MySquadsActivity.SquadObject)object).name;
        // The new squad takes index equal to the old count. It is written before its name is
        // added, since getSquad only sees indices below the names list size.
        putObject("squad" + squadList.size(), object);
        squadList.add(name);
        putSquadList(squadList);
    }

    /**
     * Retrieves the list of squad names
     * @return ArrayList of squad names
     */
    public ArrayList<String> getSquadList() {
        return getListString("squadList");
    }

    /**
     * Saves the list of squad names
     * @param squadList ArrayList of squad names to save
     */
    public void putSquadList(ArrayList<String> squadList) {
        putListString("squadList", squadList);
    }

    /**
     * Sets the active squad number
     * @param i The index of the squad to set as active
     */
    public void putActiveNumber(int i) {
        putInt("activeNumber", i);
    }

    /**
     * Retrieves the active squad number
     * @return The index of the currently active squad
     */
    public int getActiveNum() {
        return getInt("activeNumber");
    }

    /**
     * Retrieves a squad by index
     * @param i The index of the squad to retrieve
     * @return The SquadObject at the specified index, or null if the index is out of range
     */
    public Object getSquad(int i) {
        // Out-of-range indices return null, but an in-range index with no stored JSON throws from
        // getObject.
        if (i >= getSquadList().size())
            return null;

        return getObject("squad" + i, MySquadsActivity.SquadObject.class);
    }

    /**
     * Sets the user's badge
     * @param newBadge The badge identifier to set
     */
    public void putBadge(String newBadge) {
        putString("myBadge", newBadge);
    }

    /**
     * Sets the user's custom club name
     * @param clubName The club name to set
     */
    public void putClubName(String clubName) {
        putString("myClubName", clubName);
    }

    /**
     * Sets the user's formation
     * @param myFormation The formation identifier to set
     */
    public void putFormation(int myFormation) {
        putInt("myFormation", myFormation);
    }

    /**
     * Sets the user's total match record
     * @param record The record string to store
     */
    public void putRecord(String record) {
        putString("totalRecord", record);
    }

    /**
     * Retrieves the user's current coin balance
     * @return The number of coins the user has
     */
    public int getCoins() {
        return getInt("myCoins");
    }

    /**
     * Sets the user's coin balance
     * @param i The coin balance to set
     */
    public void putCoins(int i) {
        putInt("myCoins", i);
    }

    /**
     * Adds coins to the user's balance
     * @param i The number of coins to add
     */
    public void addCoins(int i){
        int coins = getCoins();
        putInt("myCoins", coins + i);
    }

    public void removeCoins(int i){
        int coins = getCoins();
        // No lower bound is enforced, so the balance can go negative.
        putInt("myCoins", coins - i);
    }

    /**
     * Retrieves the user's current points balance
     * @return The number of points the user has
     */
    public int getPoints() {
        return getInt("myPoints");
    }

    /**
     * Sets the user's points balance
     * @param i The points balance to set
     */
    public void putPoints(int i) {
        putInt("myPoints", i);
    }

    /**
     * Adds points to the user's balance
     * @param i The number of points to add
     */
    public void addPoints(int i){
        int points = getPoints();
        putInt("myPoints", points + i);
    }

    /**
     * Removes points from the user's balance
     * @param i The number of points to remove
     */
    public void removePoints(int i){
        int points = getPoints();
        // No lower bound is enforced, so points can go negative.
        putInt("myPoints", points - i);
    }

    /**
     * Save a long value to preferences
     * @param key Key for the value
     * @param value Long value to store
     */
    public void putLong(String key, long value) {
        checkForNullKey(key);
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Save a float value to preferences
     * @param key Key for the value
     * @param value Float value to store
     */
    public void putFloat(String key, float value) {
        checkForNullKey(key);
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * Store a double value
     * @param key Key for the value
     * @param value Double value to store
     */
    public void putDouble(String key, double value) {
        checkForNullKey(key);
        // SharedPreferences has no double type, so the value is stored as its decimal string and
        // parsed back by getDouble.
        putString(key, String.valueOf(value));
    }

    /**
     * Store a list of doubles
     * @param key Key for the list
     * @param doubleList List of doubles to store
     */
    public void putListDouble(String key, ArrayList<Double> doubleList) {
        checkForNullKey(key);
        Double[] myDoubleList = doubleList.toArray(new Double[doubleList.size()]);
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myDoubleList)).apply();
    }

    /**
     * Save a string value to preferences
     * @param key Key for the value
     * @param value String value to store
     */
    public void putString(String key, String value) {
        checkForNullKey(key);
        // SharedPreferences would accept a null string, but this wrapper rejects it with
        // NullPointerException.
        checkForNullValue(value);
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Store a list of strings
     * @param key Key for the list
     * @param stringList List of strings to store
     */
    public void putListString(String key, ArrayList<String> stringList) {
        checkForNullKey(key);
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply();
    }

    /**
     * Save a boolean value to preferences
     * @param key Key for the value
     * @param value Boolean value to store
     */
    public void putBoolean(String key, boolean value) {
        checkForNullKey(key);
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Store a list of booleans
     * @param key Key for the list
     * @param boolList List of booleans to store
     */
    public void putListBoolean(String key, ArrayList<Boolean> boolList) {
        checkForNullKey(key);
        ArrayList<String> newList = new ArrayList<String>();

        for (Boolean item : boolList) {
            // A null element throws on unboxing.
            if (item) {
                newList.add("true");
            } else {
                newList.add("false");
            }
        }
        putListString(key, newList);
    }

    /**
     * Store a generic object as JSON
     * @param key Key for the object
     * @param obj Object to store
     */
    public void putObject(String key, Object obj) {
        checkForNullKey(key);
        // Gson serializes a null obj as "null", which reads back as null and makes getObject
        // throw.
        putString(key, new Gson().toJson(obj));
    }

    /**
     * Get the user's XP information
     * @return XPObject containing XP data
     */
    public XPObject getXPObject() {
        String json = getString("myXP");
        XPObject xp = new Gson().fromJson(json, XPObject.class);
        if (xp == null)
            throw new NullPointerException();
        return xp;
    }

    /**
     * Add XP points for the user
     * @param i XP points to add
     */
    public void addXP(int i){
        XPObject myXP = getXPObject();
        // Throws NullPointerException if no XP object has been stored yet.
        myXP.xp += i;
        putXPObject(myXP);
    }

    /**
     * Store XP information
     * @param myXP XPObject to store
     */
    public void putXPObject(XPObject myXP) {
        checkForNullKey("myXP");
        putString("myXP", new Gson().toJson(myXP));
    }

    /**
     * Store online draft progress
     * @param draftObject OnlineDraftObject to store
     */
    public void putOnlineDraftObject(OnlineDraftObject draftObject) {
        checkForNullKey("myXP");
        putString("onlineDraftObject", new Gson().toJson(draftObject));
    }

    /**
     * Get online draft progress
     * @return OnlineDraftObject containing draft data
     */
    public OnlineDraftObject getOnlineDraftObject() {
        String json = getString("onlineDraftObject");
        OnlineDraftObject draft = new Gson().fromJson(json, OnlineDraftObject.class);
        if (draft == null)
            throw new NullPointerException();
        return draft;
    }

    /**
     * Store current season information
     * @param object SeasonObject to store
     */
    public void putSeason(SeasonObject object) {
        checkForNullKey("currentSeason");
        putString("currentSeason", new Gson().toJson(object));
    }

    /**
     * Store a HashMap as JSON
     * @param key Key for the HashMap
     * @param obj HashMap to store
     */
    public void putHashMap(String key, HashMap obj) {
        checkForNullKey(key);
        putString(key, new Gson().toJson(obj));
    }

    /**
     * Stores a list of objects in SharedPreferences by converting each object to a JSON string.
     * Note: Objects must support JSON serialization via Gson.
     * @param key The key to store the list under
     * @param objArray The ArrayList of objects to store
     */
    public void putListObject(String key, ArrayList<Object> objArray) {
        checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> objStrings = new ArrayList<>();
        for (Object obj : objArray) {
            // A null element becomes "null", which deserializes back to null on read.
            objStrings.add(gson.toJson(obj));
        }
        putListString(key, objStrings);
    }

    public void putCurrentOnlineDraft(String matchID) {
        putString("currentOnlineDraft", matchID);
    }

    public String getCurrentOnlineDraft() {
        return getString("currentOnlineDraft");
    }

    public void putLatestPlayersUpdate(Timestamp time) {
        putObject("latestPlayersUpdate", time);
    }

    public Timestamp getLatestPlayersUpdate() {
       // Throws NullPointerException if no timestamp has been stored.
       return getObject("latestPlayersUpdate", Timestamp.class);
    }

    public void putIsHomePlayer(boolean isHomePlayer){
        putBoolean("isHomePlayer", isHomePlayer);
    }

    public boolean getIsHomePlayer(){
        return getBoolean("isHomePlayer");
    }

    /**
     * Saves the referral code for the current user
     * @param text The referral code to save
     */
    public void putReferralCode(String text) {
        putString("referralCode", text);
    }

    /**
     * Retrieves the referral code for the current user
     * @return The saved referral code
     */
    public String getReferralCode() {
        return getString("referralCode");
    }

    /**
     * Saves the user's flag
     * @param visibility The flag identifier to save
     */
    public void putUserFlag(String visibility) {
        putString("userFlag", visibility);
    }

    /**
     * Retrieves the user's flag
     * @return The saved flag identifier
     */
    public String getUserFlag(){
        return getString("userFlag");
    }

    /**
     * Remove a specific key from SharedPreferences
     * @param key Key to remove
     */
    public void remove(String key) {
        // A missing key is a no-op.
        preferences.edit().remove(key).apply();
    }

    /**
     * Delete an image file from storage
     * @param path Path to the image file
     * @return True if deletion was successful, false otherwise
     */
    public boolean deleteImage(String path) {
        return new File(path).delete();
    }

    /**
     * Clear all preferences
     */
    public void clear() {
        // This removes every key, including club, coins and squads, since all of them live in this
        // one file.
        preferences.edit().clear().apply();
    }

    /**
     * Get all stored preferences
     * @return Map of all preferences
     */
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    /**
     * Registers a SharedPreferences OnSharedPreferenceChangeListener
     * @param listener The OnSharedPreferenceChangeListener to register
     */
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Unregisters a SharedPreferences OnSharedPreferenceChangeListener
     * @param listener The OnSharedPreferenceChangeListener to unregister
     */
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Checks if external storage is available for read and write
     * @return True if external storage is writable, false otherwise
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only a fully mounted volume counts as writable; a read-only mount does not.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if external storage is available to at least read
     * @return True if external storage is readable, false otherwise
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount counts as readable, unlike the writable check.
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Validates that a key is not null, throwing an exception if it is
     * @param key The key string to check
     * @throws NullPointerException if the key is null
     */
    public void checkForNullKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Validates that a value is not null, throwing an exception if it is
     * @param value The value string to check
     * @throws NullPointerException if the value is null
     */
    public void checkForNullValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

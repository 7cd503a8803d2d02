package brinenex.fut21;

/**
 * ISO 3166 alpha-2 country codes and the game nation whose flag_<id> drawable stands for each.
 * Codes not listed give the first nation.
 */
public enum CountryCode {
    GB(5), US(10), DE(14), ES(21), FR(34), IT(40), BR(54), NL(4), PT(16), SE(18);

    private final int flagId;

    CountryCode(int flagId) {
        this.flagId = flagId;
    }

    public int getFlagId() {
        return flagId;
    }

    /**
     * Matching ignores case; a null or unlisted code matches no constant and falls through to GB,
     * the first one.
     */
    public static CountryCode getByAlpha2Code(String code) {
        for (CountryCode countryCode : values()) {
            if (countryCode.name().equalsIgnoreCase(code)) {
                return countryCode;
            }
        }
        return GB;
    }
}

package util;

public class GameConstants {

    /**
     * Starting values for a new game, set by CurrentGame's constructor.
     */
    public static final int STARTING_BUDGET = 5000;
    public static final int DAYS_TO_PLAY = 31;

}

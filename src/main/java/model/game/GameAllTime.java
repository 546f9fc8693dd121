/*
 * Plain holder for the all-time high score and games played, which DataBaseUtil.fillAllTimeObj
 * fills; both stay 0 until set.
 */
package model.game;

/**
 * All-time figures of the stored games: the high score and the number of games played.
 */
public class GameAllTime {

    private int highScore;
    private int gamesPlayed;

    public int getHighScore() {
        return highScore;
    }

    public void setHighScore(int highScore) {
        this.highScore = highScore;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

}

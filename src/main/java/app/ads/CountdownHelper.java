/*
 * Formats a count of seconds as a zero-padded "MM:SS" string, reached through a lazily created
 * shared instance.
 */
package app.ads;

import android.content.Context;

public class CountdownHelper {

    public CountdownHelper(Context context) {
        context.getApplicationContext();
    }

    public static CountdownHelper instance;

    /**
     * The instance is created on the first call; later calls return it and ignore their context
     * argument.
     */
    public static CountdownHelper getInstance(Context context) {

        if (instance == null) {
            instance = new CountdownHelper(context);
        }

        return instance;
    }


    /**
     * Gives "MM:SS". 125 gives "02:05". Above 3600, whole hours are dropped, so 3725 also gives
     * "02:05". Exactly 3600 takes the else branch and gives "60:00".
     */
    public String formatDuration(int seconds) {

        int second = seconds % 3600;

        int minute = 0;

        if (seconds > 3600) {

            int fullHours = seconds / 3600;

            if (second == 0) {
                second = 0;
            } else if (second < 60) {
                minute = 0; //秒
            } else {
                // Example: 3725 gives second 125, so minute 2 and second 5, giving "02:05".
                minute = second / 60;
                second = second % 60;

                if (second == 0) {
                    second = 0;
                }
            }
        } else {
            // Covers inputs up to and including 3600. Minutes are not capped here, so 3600 gives
            // "60:00".
            minute = seconds / 60;
            second = seconds % 60;
            if (second == 0) {
                second = 0;
            }
        }

        // Only values below 10 get a leading zero; a minute count of 100 or more prints all its
        // digits.
        return (minute < 10 ? "0" + minute : minute) +
                ":" +
                (second < 10 ? "0" + second : second);

    }


    
}

// Stand-in for the support library's NotificationCompat.Builder (shrunk name bg), handing the
// work to the platform android.app.Notification.Builder.
package android.s1upport.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bg {

    private final Notification.Builder builder;

    public bg(Context context) {
        builder = new Notification.Builder(context);
    }

    /** setSmallIcon */
    public bg a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** setContentTitle */
    public bg a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setContentText */
    public bg b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setTicker */
    public bg c(CharSequence tickerText) {
        builder.setTicker(tickerText);
        return this;
    }

    /** setOnlyAlertOnce */
    public bg a(boolean onlyAlertOnce) {
        builder.setOnlyAlertOnce(onlyAlertOnce);
        return this;
    }

    /** setAutoCancel */
    public bg b(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** setContentIntent */
    public bg a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** setLights */
    public bg a(int argb, int onMs, int offMs) {
        builder.setLights(argb, onMs, offMs);
        return this;
    }

    /** build */
    public Notification a() {
        return builder.build();
    }
}

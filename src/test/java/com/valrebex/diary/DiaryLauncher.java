/*
 * Runs the app headlessly from its launch screen and walks the chain of started screens. Each pass
 * idles the main looper for three seconds so delayed starts fire, prints the visible texts of the
 * current screen, and builds the next activity from the intent it started, passing that intent
 * along. The loop ends at the first screen that starts nothing; that screen is drawn into a bitmap
 * and saved as a PNG. The server on port 18080 is stopped in finally, even when a step throws.
 */
package com.valrebex.diary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cloudapi.CloudApiServer;
import com.valrebex.diary.activity.SplashActivity;

/**
 * Plays the host: starts the cloud stand-in, opens the launcher screen, lets the splash delay pass,
 * follows each started screen until none follows, prints each screen's visible texts and writes a
 * screenshot of the last one under target/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiaryLauncher {

   @Test
   public void launch() throws Exception {
      CloudApiServer server = CloudApiServer.start(18080);
      try {
         Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
         while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("== " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            // The class name is resolved by reflection and the intent is passed to buildActivity,
            // so the new screen receives the extras it was started with.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                  .asSubclass(Activity.class), next).setup().get();
         }
         View root = screen.getWindow().getDecorView();
         // setup has already measured and laid out the decor view, so its width and height size
         // the bitmap; native graphics mode makes the draw produce real pixels.
         Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
         root.draw(new Canvas(bitmap));
         File file = new File("target/" + screen.getClass().getSimpleName() + ".png");
         try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
         }
         System.out.println("screenshot: " + file);
      } finally {
         server.stop();
      }
   }

   private static void printTexts(View view) {
      // A view that is not visible skips its whole subtree, so texts inside hidden containers are
      // never printed.
      if (view.getVisibility() != View.VISIBLE) return;
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
         System.out.println("  " + ((TextView) view).getText());
      }
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup) view;
         for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
      }
   }
}

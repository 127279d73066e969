/*
 * Drives the style screen and its effects on the list and a note through the AppDriver helpers,
 * checking both the live preview and what AppPrefs holds afterwards. Three tests reach the screen,
 * change some controls, then leave by done, by back or by recreation. The fourth test stores a
 * theme directly and opens only the list. The private helpers read a window's background as a
 * ColorDrawable, turn sp sizes into pixels, and set the colour picker's three bars before
 * confirming it.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.PersonalizeActivity;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.FontUtils;

/** The style screen previews background, text colour, size and typeface and saves them on done. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizeTest {

   /**
    * Shared by the AppPrefs assertions and by sp(), so the sizes are converted with this context's
    * display metrics.
    */
   private final Context app = app();

   @Test
   public void pickedStyleIsSavedAndTakenByTheListAndANote() {
      NoteListActivity list = openList();
      pick(list, "style");
      PersonalizeActivity screen = follow(list);

      // Swatches are found by their view tag; clicking one previews at once, but the custom colour
      // picked next replaces it, so only 0x123456 reaches the store.
      screen.getWindow().getDecorView().findViewWithTag("#213f99").performClick();
      assertEquals(0xff213f99, background(screen));
      tap(screen, R.id.bt_background);
      pickColour(0x12, 0x34, 0x56);
      assertEquals(0xff123456, background(screen));
      tap(screen, R.id.font_color_button);
      pickColour(0xee, 0xdd, 0x00);
      EditText preview = screen.findViewById(R.id.personalize_preview);
      assertEquals(0xffeedd00, preview.getCurrentTextColor());
      // Progress 5 gives 22 sp here, and the back test saves progress 0 as 17, so the size these
      // tests bear out is 17 plus the progress.
      seek(screen, 5);
      assertEquals(sp(22), preview.getTextSize(), 0.01f);
      tap(screen, R.id.font_name_button);
      ListView fonts = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.typeface_list);
      // Building row 1 straight from the adapter shows each font name drawn in its own typeface,
      // and ties the list order to FONT_NAMES.
      TextView row = (TextView) fonts.getAdapter().getView(1, null, fonts);
      assertEquals(FontUtils.FONT_NAMES[1], row.getText().toString());
      assertEquals(Typeface.MONOSPACE, row.getTypeface());
      // One item click both applies the typeface to the preview and dismisses the dialog.
      fonts.performItemClick(row, 1, 1);
      assertEquals(Typeface.MONOSPACE, preview.getTypeface());
      assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
      tap(screen, R.id.done_button);
      closes(screen);

      // The stored colours are hex strings: the picked 0xee, 0xdd, 0x00 comes back as "#EEDD00".
      assertEquals("#123456", AppPrefs.getThemeColor(app));
      assertEquals("#EEDD00", AppPrefs.getTextColor(app));
      assertEquals(22, AppPrefs.getTextSize(app));
      assertEquals("monospace", AppPrefs.getSelectedTypeface(app));
      // The list stays open underneath and takes the new background without being reopened.
      assertEquals(0xff123456, background(list));
      // A note created after saving picks up the colour, size, typeface and background together.
      NoteActivity note = newNote(list);
      EditText body = note.findViewById(R.id.note_body_input);
      assertEquals(0xffeedd00, body.getCurrentTextColor());
      assertEquals(sp(22), body.getTextSize(), 0.01f);
      assertEquals(Typeface.MONOSPACE, body.getTypeface());
      assertEquals(0xff123456, background(note));
   }

   @Test
   public void backAsksOnlyWhenAStyleDiffersFromTheStoredOneAndSavesOrDiscards() {
      PersonalizeActivity screen = personalize();
      tap(screen, R.id.font_name_button);
      ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.typeface_list)).performItemClick(null, 2, 2);
      // Clears the typeface dialog so the null check below sees only a dialog that back would
      // open.
      ShadowAlertDialog.reset();
      screen.onBackPressed();
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
      assertTrue(screen.isFinishing());
      assertEquals("serif", AppPrefs.getSelectedTypeface(app));

      screen = personalize();
      screen.getWindow().getDecorView().findViewWithTag("#f8901f").performClick();
      screen.onBackPressed();
      assertFalse(screen.isFinishing());
      // The negative answer discards the swatch, leaving the default "#d1009a" stored.
      answer(DialogInterface.BUTTON_NEGATIVE);
      assertTrue(screen.isFinishing());
      assertEquals("#d1009a", AppPrefs.getThemeColor(app));

      screen = personalize();
      seek(screen, 0);
      tap(screen, R.id.back_button);
      answer(DialogInterface.BUTTON_POSITIVE);
      assertTrue(screen.isFinishing());
      assertEquals(17, AppPrefs.getTextSize(app));
   }

   @Test
   public void unsavedStyleSurvivesRecreation() {
      PersonalizeActivity screen = personalize();
      screen.getWindow().getDecorView().findViewWithTag("#757575").performClick();
      seek(screen, 13);
      screen = (PersonalizeActivity) lifecycle(screen).recreate().get();
      assertEquals(0xff757575, background(screen));
      assertEquals(13, ((SeekBar) screen.findViewById(R.id.typeface_size_seekbar)).getProgress());
      // The rebuilt screen restores the unsaved colour and bar position, while the store still
      // holds 19.
      assertEquals(19, AppPrefs.getTextSize(app));
   }

   @Test
   public void aStoredThemeThatIsNoColourGivesTheDefaultBackground() {
      // "mint" is not a colour string, so both the list and a new note fall back to 0xffd1009a.
      AppPrefs.setTheme(app, "mint");
      NoteListActivity list = openList();
      assertEquals(0xffd1009a, background(list));
      assertEquals(0xffd1009a, background(newNote(list)));
   }

   private static PersonalizeActivity personalize() {
      return open(PersonalizeActivity.class, null);
   }

   private static int background(Activity screen) {
      // The cast throws ClassCastException if a screen's background is anything but a plain
      // colour.
      return ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
   }

   private float sp(int size) {
      // getTextSize reports pixels, so expected sizes go through the same sp conversion.
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app.getResources().getDisplayMetrics());
   }

   /** Bar i (red, green, blue) of the open colour picker: its view holds a preview, then the bars. */
   private static SeekBar bar(int i) {
      // The dialog's custom frame holds one group: a preview at index 0, then the red, green and
      // blue bars, so bar i is child 1 + i.
      ViewGroup bars = (ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom);
      return (SeekBar) ((ViewGroup) bars.getChildAt(0)).getChildAt(1 + i);
   }

   /**
    * Each bar's progress is that channel's value; for example 0x12, 0x34, 0x56 yields background
    * 0xff123456 once the positive button confirms.
    */
   private static void pickColour(int red, int green, int blue) {
      bar(0).setProgress(red);
      bar(1).setProgress(green);
      bar(2).setProgress(blue);
      answer(DialogInterface.BUTTON_POSITIVE);
   }
}

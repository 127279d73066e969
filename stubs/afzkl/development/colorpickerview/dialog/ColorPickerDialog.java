// Stand-in for the colour picker library's ColorPickerDialog: an AlertDialog with a preview and
// red, green and blue bars.
package afzkl.development.colorpickerview.dialog;

import afzkl.development.colorpickerview.a.a_2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends AlertDialog implements a_2, SeekBar.OnSeekBarChangeListener {

    private final View preview;
    private final SeekBar red;
    private final SeekBar green;
    private final SeekBar blue;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        red = addBar(layout, Color.red(initialColor));
        green = addBar(layout, Color.green(initialColor));
        blue = addBar(layout, Color.blue(initialColor));
        preview.setBackgroundColor(a());

        setView(layout);
    }

    private SeekBar addBar(LinearLayout layout, int value) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(255);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(this);
        layout.addView(bar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    /**
     * There is no alpha bar: the picked colour is opaque.
     */
    public void setAlphaSliderVisible(boolean visible) {
    }

    @Override
    public int a() {
        // Color.rgb packs the three bar values (each 0..255) at full opacity, so bars at 255, 128
        // and 0 give 0xFFFF8000, and any alpha in initialColor is lost, unlike the library's
        // picker, which keeps it.
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preview.setBackgroundColor(a());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

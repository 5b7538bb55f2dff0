/*
 * Runs the launcher screen through its full start under Robolectric, renders its window into a PNG
 * and lists its visible texts and hints beside it under target/start. It then types the stub
 * server address, submits it and expects the login screen, with the address saved under "vapi".
 * The rendering relies on the class-wide native graphics mode, and writeTexts walks the view tree
 * depth first.
 */
package com.valdatia.omssmartsaleman;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.activity.LoginActivity;
import com.valdatia.omssmartsaleman.activity.SetApiActivity;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start command (README): runs the launcher as Android starts it, against the stub server, and saves a screenshot
 * of the first screen and its visible texts under target/start/. Then J1: the address typed there is saved and the
 * login screen opens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void launcherShowsTheFirstScreenAndTakesTheServerAddress() throws Exception {
        SetApiActivity first = Robolectric.buildActivity(SetApiActivity.class).setup().get();
        File dir = new File("target/start");
        dir.mkdirs();
        View root = first.getWindow().getDecorView();
        // The decor view has its laid-out size once setup has run, so the bitmap covers the whole
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "first-screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter texts = new PrintWriter(new File(dir, "first-screen.txt"), "UTF-8")) {
            texts.println("stub server: " + api);
            writeTexts(root, texts);
        }

        // The screenshot and the text listing are written before anything is typed, so they show
        // the form as it first opens.
        type(first, R.id.edt_api_set, api);
        click(first, R.id.btn_api);
        next(first, LoginActivity.class);
        assertEquals(api, new OmssalessharedPrefernece(app).getUserDetails().get("vapi"));
    }

    private static void writeTexts(View view, PrintWriter out) {
        // Returning here skips an invisible or gone view together with all its children, because
        // the recursion below is never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        // A hint is written in parentheses to set it apart from entered text; an empty but
        // non-null hint still writes "()".
        if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.println("(" + ((TextView) view).getHint() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

/*
 * Boots the app under Robolectric, either from main() or as a single test. main() starts
 * BackendServer, then checks the manifest's application and launcher classes with
 * missingStartClass(). If one is not compiled it exits with status 0 without running anything.
 * Otherwise it runs start() through JUnitCore and exits 0 only on success. start() builds the
 * launcher activity and follows at most one activity it starts. It then prints the visible text of
 * that screen and writes a PNG of its window.
 */
package com.milelix.junbanpt.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.backend.BackendServer;

/**
 * "Starts the program": boots the manifest's Application and its launcher activity under Robolectric,
 * prints the visible text of the screen reached and writes a PNG of the window (-Dscreenshot=path).
 * main() first starts the backend stand-in (standin.backend.BackendServer) on backend.url.
 * Not matched by surefire's *Test pattern; run with main() (mvn -q test-compile exec:exec@start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

  public static void main(String[] args) throws Exception {
    System.out.println("== backend stand-in at " + BackendServer.start());
    // A class that is not compiled yet ends the run with status 0, not as a failure.
    String missing = missingStartClass();
    if (missing != null) {
      System.out.println("== the launcher is not built yet: " + missing + " is not compiled (see README, \"Growing the build\")");
      System.exit(0);
    }
    // JUnitCore honours the @RunWith, so start() runs under RobolectricTestRunner with the class's
    // graphics mode and qualifiers.
    Result result = JUnitCore.runClasses(StartScreen.class);
    for (Failure f : result.getFailures()) System.err.println(f.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** The Application or launcher class that the manifest names and the build has not compiled, or null. */
  static String missingStartClass() throws Exception {
    // The path is relative to the working directory, so this must run from the project root.
    String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
    String pkg = find(manifest, "package=\"([^\"]+)\"");
    // The first <application> tag's android:name is taken; [^>]* keeps the match inside that one
    // tag.
    String app = find(manifest, "<application[^>]*android:name=\"([^\"]+)\"");
    // The launcher is the first activity whose tag is followed, with only whitespace between, by
    // an intent-filter that starts with the MAIN action.
    String launcher = find(manifest, "<activity[^>]*android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*"
        + "<action android:name=\"android.intent.action.MAIN\"");
    for (String name : new String[] {app, launcher}) {
      // Names that start with a dot are relative to the package: ".App" in package "a.b" becomes
      // "a.b.App".
      String cls = name.startsWith(".") ? pkg + name : name;
      try {
        // With initialize set to false the class is only loaded, and its static initializers are
        // not run.
        Class.forName(cls, false, StartScreen.class.getClassLoader());
      } catch (ClassNotFoundException e) {
        // The application class is checked before the launcher, so when both are missing the
        // application's name is returned.
        return cls;
      }
    }
    return null;
  }

  private static String find(String text, String regex) {
    Matcher m = Pattern.compile(regex).matcher(text);
    // Gives the first capture group of the first match, or null when the pattern does not match.
    return m.find() ? m.group(1) : null;
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Robolectric's package manager answers from the manifest's launcher entry.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    // Runs what setup posted to the main looper, so an activity started from a posted task is
    // recorded before it is looked for.
    shadowOf(Looper.getMainLooper()).idle();
    Activity shown = activity;
    Intent next = shadowOf(activity).getNextStartedActivity();
    if (next != null && next.getComponent() != null) {   // the launcher moved on: show the screen it started
      System.out.println("== " + cls.getName() + " started " + next.getComponent().getClassName());
      Class<? extends Activity> nextCls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      // The started intent is passed on so the next screen gets its extras.
      shown = Robolectric.buildActivity(nextCls, next).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
    }

    View root = shown.getWindow().getDecorView();
    System.out.println("== application " + app.getClass().getName() + ", activity " + shown.getClass().getName());
    dumpText(root);

    // The qualifiers give 360×640 dp at xhdpi (2 px per dp), so the decor view is laid out at up
    // to 720×1280 pixels.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    // NATIVE graphics mode draws real pixels into the bitmap.
    root.draw(new Canvas(bitmap));
    // Defaults to target/screen.png, resolved against the working directory.
    File png = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality value of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
  }

  private static void dumpText(View v) {
    // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
    // skipped whole.
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      // Text views with empty text print nothing.
      if (t != null && t.length() > 0) System.out.println("  [" + v.getClass().getSimpleName() + "] " + t);
    } else if (v.getContentDescription() != null) {
      System.out.println("  [" + v.getClass().getSimpleName() + " desc] " + v.getContentDescription());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // Children are visited in order, depth first, so text prints in the same order as the view
      // tree.
      for (int i = 0; i < g.getChildCount(); i++) dumpText(g.getChildAt(i));
    }
  }
}

/*
 * Shows a full-screen license page. onCreate styles the action bar, layout and buttons in black
 * and white, fills the version label from the package info, loads the license HTML into the
 * WebView and attaches listeners to the agree and cancel buttons. Pressing back instead wipes
 * every entry of the app's private data directory except lib, opens the home screen and ends the
 * process. The remaining lifecycle overrides only pass through to the superclass.
 */
package com.talvanix.com.nightdimclock;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public class disclaimer extends AppCompatActivity {
    /**
     * These views are looked up once in onCreate and then reused by its later steps. They hold
     * null until then.
     */
    RelativeLayout layout;TextView versionText;
    WebView webView;
    Button cancelButton;Button agreeButton;
    /**
     * Deletes a file or a directory tree depth first, because File.delete fails on a non-empty
     * directory. For directory a holding b.txt and subdirectory c, the contents of c go first,
     * then c and b.txt, then a. It returns false at the first child that cannot be deleted, and
     * the remaining entries stay in place.
     */
    public static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list ();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive (new File (dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A plain file skips the loop and reaches this line directly. A directory reaches it only
        // after all its children were removed. The result of this last delete is what the caller
        // receives.
        return dir.delete ( );
    }

    /**
     * Removes every entry of the app's private data directory except the one named lib, including
     * the cache directory itself. The results of deleteRecursive are ignored, so a log line is
     * written for each entry even when its delete partly failed.
     */
    public void clearAppCache() {
        File cache = getCacheDir();
        // The cache directory's parent is the app's data directory. Its entries, not just the
        // cache, are what get removed.
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteRecursive(new File(appDir, s));
                    Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
                }
            }
        }
    }

    /**
     * Back does not return to an earlier screen. The steps run in order: wipe the app data, bring
     * up the home screen, finish, then kill the process.
     */
    @Override
    public void onBackPressed() {
        clearAppCache();
        // A home intent with NEW_TASK brings the launcher to the front as its own task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        // System.exit ends the whole process at once, so nothing of the app stays in memory.
        System.exit(0);

    }

    /**
     * The platform calls this only for changes the activity declares it handles itself. Both
     * orientation cases do nothing, so only the superclass handling applies.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch(newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }

    }

    /**
     * Sets up the screen in order. setContentView must come first so that findViewById finds the
     * views used below; the button listeners are attached last, after the page is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        //action bar
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        //layout
        layout = (RelativeLayout) findViewById(R.id.baselay);
        layout.setBackgroundColor(Color.BLACK);

        //text view
        versionText = (TextView) findViewById(R.id.appversion);
        webView = (WebView) findViewById(R.id.webi);
        webView.setBackgroundColor(Color.BLACK);
        cancelButton = (Button) findViewById(R.id.can);
        cancelButton.setTextColor(Color.WHITE);
        agreeButton = (Button) findViewById(R.id.agree);
        agreeButton.setTextColor(Color.WHITE);

        // show version name
        try {
            // The version name comes from this app's own package info. If the lookup fails, only
            // the trace is printed and the label keeps the text the layout gave it.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText("Version: " + pinfo.versionName);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        //buttons
        cancelButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btncan));
        agreeButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btnagree));


        //full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //webview
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL (null, "<html><head><meta charset=utf-8>\n" +
                "<style type=\"text/css\">\n" +
                "textarea {\n" +
                "font-size: 12pt;\n" +
                "accept-charset=\"ISO-8859-1\n" +
                "} \n" +
                "</style>\n" +
                "</head><body>\n" +
                "<center><img src=\"file:///android_asset/screeny.gif\" style=\"width:250px;height:150px;\">\n" +
                "<p></p><p></p><table cellspacing=\"0\" class=\"sites-layout-name-one-column sites-layout-hbox\"><tbody><tr><td class=\"sites-layout-tile sites-tile-name-content-1\"><div dir=\"ltr\"><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><span style=\"font-size:13.0pt;font-family:Courier New;color:#a9b7c6\">Application Acknowledgement</span></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><span style=\"font-size:13.0pt;font-family:Courier New;color:#a9b7c6\">CAREFULLY READ THE FOLLOWING TERMS AND CONDITIONS BEFORE USING Night Dim Clock.\n" +
                "BY USING THIS FREEWARE VERSION YOU ACKNOWLEDGE THAT YOU HAVE READ THIS LIMITED WARRANTY,\n" +
                "UNDERSTAND IT, AND AGREE TO BE BOUND BY ITS TERMS AND CONDITIONS. YOU ALSO AGREE THAT UNLESS\n" +
                "YOU HAVE A DIFFERENT LICENSE AGREEMENT SIGNED BY Brightmoor Studio ,YOUR USE OF Night Dim Clock INDICATES YOUR ACCEPTANCE OF THIS LICENSE AGREEMENT AND WARRANTY. IF YOU DO NOT AGREE TO THE TERMS OF THIS AGREEMENT,\n" +
                "DELETE AND UNINSTALL IT FROM ALL STORAGE MEDIA AND HARDWARE DEVICES.</span></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><span style=\"font-size:13.0pt;font-family:Courier New;color:#a9b7c6\">License</span></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">This Freeware License Agreement (the \"</span><span style=\"font-size:17.3333px\">Freeware License Agreement of Night Dim Clock</span><span style=\"font-size:13pt\">\") is a legal\n" +
                "agreement between Brightmoor Studio and the end-user, for the use of this\n" +
                "software product (\"Night Dim Clock\"), non-commercial use is allowed. By using this Software or storing this program or parts of it on a\n" +
                "computer hard drive (or other media) including installation, you agree to be bound by the terms of this Agreement.\n" +
                "Provided that you verify that you are handling the original freeware version you are hereby\n" +
                "licensed to make as many copies of the freeware version of Night Dim Clock as long as you do\n" +
                "not charge money or request donations for such copies</span><span style=\"font-size:13pt\">. You may not alter this Software in\n" +
                "any way. You&nbsp;</span></font><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">may not modify, rent or sell this Software, or create derivative works based\n" +
                "upon Night Dim Clock</span></font><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">.</span></font></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">Governing Law</span></font></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">This agreement shall be governed by the laws of South Africa. If any portion of\n" +
                "this&nbsp;</span></font><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">Agreement is deemed unenforceable by a court of competent jurisdiction, it\n" +
                "shall not affect&nbsp;</span></font><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">the forcibility of the other portions of this Agreement.&nbsp;</span></font></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">Limited Warranty and\n" +
                "Disclaimer of&nbsp;</span></font><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">Warranty</span></font></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">Brightmoor Studio EXPRESSLY&nbsp;</span></font><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">DISCLAIMS ANY WARRANTY FOR THE SOFTWARE. THIS SOFTWARE AND THE ACCOMPANYING\n" +
                "FILES ARE</span></font><br><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">\n" +
                "PROVIDED \"AS IS\" AND WITHOUT WARRANTIES AS TO PERFORMANCE OF\n" +
                "MERCHANTABILITY OR ANY OTHER&nbsp;</span></font><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">WARRANTIES WHETHER EXPRESSED OR IMPLIED, OR NONINFRINGEMENT. THIS SOFTWARE IS\n" +
                "NOT FAULT&nbsp;</span></font><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">TOLERANT AND SHOULD NOT BE USED IN ANY ENVIRONMENT WHICH REQUIRES THIS.&nbsp;</span></font></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><span style=\"font-size:13.0pt;font-family:Courier New;color:#a9b7c6\">NOT LIABLE FOR ANY DAMAGES.&nbsp;</span></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><span style=\"font-size:13.0pt;font-family:Courier New;color:#a9b7c6\">In no event shall&nbsp;</span><span style=\"color:rgb(169,183,198);font-family:Courier New;font-size:17.3333px\">Brightmoor Studio</span><font color=\"#a9b7c6\" face=\"Courier New\"><span style=\"font-size:13pt\">&nbsp;or its suppliers be liable for any consequential,\n" +
                "incidental or indirect damages whatsoever (including, without limitation, damages for loss of\n" +
                "digital content, hardware damage , default or third party software </span><span style=\"font-size:17.3333px\">damages</span><span style=\"font-size:13pt\">, or any other pecuniary\n" +
                "loss) resulting of the use of or inability to use Night Dim Clock EVEN IF&nbsp;</span></font><span style=\"color:rgb(169,183,198);font-family:Courier New;font-size:17.3333px\">Brightmoor Studio</span><span style=\"font-size:13.0pt;font-family:Courier New;color:#a9b7c6\">&nbsp;HAS BEEN ADVISED OF THE POSSIBILITY OF\n" +
                "SUCH DAMAGES. The entire risk resulting of use or performance of Night Dim Clock remains with\n" +
                "you the owner or leaser of the hardware device.</span></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><span style=\"font-size:13.0pt;font-family:Courier New;color:#a9b7c6\">Copyright</span></p><p style=\"margin-bottom:0cm;margin-bottom:.0001pt;line-height:normal;background:#2b2b2b\"><span style=\"font-size:13.0pt;font-family:Courier New;color:#a9b7c6\">This application contains links to other sites or addresses on the web.\n" +
                "External sites are not part of the application and do not belong to Brightmoor Studio. Brightmoor Studio does not approve or endorse other websites nor is it responsible for their content.<br>\n" +
                "<br>\n" +
                "Copyright (c) by Brightmoor Studio.<br>\n" +
                "All rights reserved.</span></p>\n" +
                "<p>&nbsp;</p></div></td></tr></tbody></table>\n" +
                "</div> \n" +
                "</div> " +
                "</body></html>", "text/html", "utf-8",null);

        // This software layer is replaced by the version check below, which picks a hardware layer
        // on KitKat and later.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A transparent background lets the black layout show through, replacing the black set on
        // the WebView earlier.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setSaveFormData(true);
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Pinch zoom stays available, while the next setting hides the on-screen zoom buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached copies are never used, so each load takes its content fresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // API level 19 and later get a hardware layer; older versions keep software rendering.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The agree and cancel listeners each receive this activity.
        agreeButton.setOnClickListener(new DisclaimerExitListener(this));

        cancelButton.setOnClickListener(new DisclaimerCancelListener(this));

    }


    /**
     * Only calls the superclass and adds no behaviour of its own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only calls the superclass and adds no behaviour of its own.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only calls the superclass and adds no behaviour of its own.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}

package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.obraren.tool.statistics.CrashReportInitializer;

public class CrashReportDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = CrashHandler.getInstance().extras;
		new AlertDialog.Builder(this)
				.setIcon(extras.getInt(CrashReportInitializer.dialogIconKey))
				.setTitle(extras.getInt(CrashReportInitializer.dialogTitleKey))
				.setMessage(extras.getInt(CrashReportInitializer.dialogTextKey))
				.setOnDismissListener(dialog -> finish())
				.show();
	}
}

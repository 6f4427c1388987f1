/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 arms a sixty-minute sleep timer for
 * the music player and closes the bottom sheet it came from. Every other kind flips the selection
 * of one battery-app row and its badge icon. target and extra hold the objects each branch acts on
 * and are cast inside the branch, so they must match the kind given to the constructor or the cast
 * throws.
 */
package app.listeners;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nortaro.musicplayer.MusicInterface;
import com.nortaro.xfoldx.bean.BatteryApp;
import com.zalratec.office.R;

import app.batterysaver.BatteryAppAdapter;
import app.timer.SleepTimerTasks;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener2 implements View.OnClickListener {
	/**
	 * 0 selects the sleep-timer branch; any other value, including a negative one, takes the
	 * battery-app branch.
	 */
	public final int kind;
	public final Object target;
	public final Object extra;

	public DialogClickListener2(Object target, Object extra, int kind) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				ContextWrapper musicInterface = (MusicInterface) target;
                AppCompatDialog dialog = (BottomSheetDialog) extra;
                MusicInterface.PlayerState state = MusicInterface.state;
                Intrinsics.checkNotNullParameter(musicInterface, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Any exception in these steps is swallowed, so if one step throws, the steps
                // after it (including the dismiss) are skipped without notice.
                try {
                    Toast.makeText(musicInterface.getBaseContext(), "Music will stop after 60 minutes", Toast.LENGTH_SHORT).show();
                    MusicInterface.state.getBinding().timerButton.setColorFilter(ContextCompat.getColor(musicInterface, R.color.colorPrimary));
                    MusicInterface.sleepTimerSet = true;
                    new Thread(SleepTimerTasks.stopAfterSixtyMinutes).start();
                    dialog.dismiss();
                } catch (Exception e) {
                }
				break;
			default:
				BatteryAppAdapter.BatteryAppViewHolder holder = (BatteryAppAdapter.BatteryAppViewHolder) target;
                BatteryApp app = (BatteryApp) extra;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(app, "$app");
                // The icon is picked from the state before the flip. For example, an app with
                // isSelected true gets ic_check and is then set to false.
                holder.getBinding().badge.setImageResource(app.isSelected() ? R.drawable.ic_check : R.drawable.ic_tick);
                app.setSelected(!app.isSelected());
				break;
		}
	}
}

package app.listeners;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.nortaro.musicplayer.MusicInterface;
import com.nortaro.xfoldx.bean.BatteryApp;
import com.zalratec.office.R;

import app.batterysaver.BatteryAppAdapter;

public final class DialogClickListener2 implements View.OnClickListener {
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
				// Sleep timer. Shows a short toast (duration 0 is LENGTH_SHORT), tints the icon,
				// sets the static flag and starts a background thread, then dismisses the sheet.
				// If any step throws, the rest is skipped and the sheet stays open.
				ContextWrapper musicInterface = (MusicInterface) target;
                AppCompatDialog dialog = (com.google.android.material.bottomsheet.a_2) extra;
                MusicInterface.PlayerState state = MusicInterface.state;
                r8.a_2.h(musicInterface, "this$0");
                r8.a_2.h(dialog, "$dialog");
                try {
                    Toast.makeText(musicInterface.getBaseContext(), "Music will stop after 60 minutes", 0).show();
                    MusicInterface.state.getBinding().sleepTimerIcon.setColorFilter(ContextCompat.getColor(musicInterface, R.color.colorPrimary));
                    MusicInterface.sleepTimerSet = true;
                    new Thread(com.facebook.appevents.i_2.g).start();
                    dialog.dismiss();
                } catch (Exception e) {
                }
				break;
			default:
				BatteryAppAdapter.BatteryAppViewHolder holder = (BatteryAppAdapter.BatteryAppViewHolder) target;
                BatteryApp app = (BatteryApp) extra;
                r8.a_2.h(holder, "$holder");
                r8.a_2.h(app, "$app");
                // The icon is picked from the state before the flip, so an app being deselected
                // shows ic_check.
                holder.binding.checkIcon.setImageResource(app.isSelected() ? R.drawable.ic_check : R.drawable.ic_tick);
                app.setSelected(!app.isSelected());
				break;
		}
	}
}

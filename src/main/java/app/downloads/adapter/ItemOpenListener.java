/*
 * Opens the screen for one FeatureAdapter row. It first writes the row's path into the static
 * FileRepository.selectedPath, then starts the row's activity class from the adapter's context.
 */
package app.downloads.adapter;

import android.content.Intent;
import android.view.View;

import repository.FileRepository;

public final class ItemOpenListener implements View.OnClickListener {
    public final FeatureAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FeatureAdapter featureAdapter = this.adapter;
        int position = this.position;
        // This static field is shared by every caller, and it keeps this value until the next
        // write.
        FileRepository.selectedPath = featureAdapter.items.get(position).path;
        Intent intent = new Intent(featureAdapter.context, featureAdapter.items.get(position).activityClass);
        featureAdapter.context.startActivity(intent);
    }

    public ItemOpenListener(FeatureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

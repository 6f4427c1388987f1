/*
 * Starts TypeActivity for the clicked category row and passes that row's id from the adapter's
 * type id array as the type_number extra.
 */
package app.downloads.adapter;

import android.content.Intent;
import android.view.View;

import com.nortaro.xfoldx.categories.TypeActivity;

public final class TypeClickListener implements View.OnClickListener {
    public final CategoryAdapter categoryAdapter;
    public final int position;

    public TypeClickListener(CategoryAdapter categoryAdapter, int position) {
        this.categoryAdapter = categoryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter categoryAdapter = this.categoryAdapter;
        int position = this.position;
        Intent intent = new Intent(categoryAdapter.getContext(), TypeActivity.class);
        // The position indexes the array directly, so position 2 sends getTypeIds()[2]. intValue()
        // unboxes the stored Integer.
        intent.putExtra("type_number", categoryAdapter.getTypeIds()[position].intValue());
        categoryAdapter.getContext().startActivity(intent);
    }
}

package app.norrovo;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import i.n.o_2;

import valnotia.studios.awan.ui.norrovo.NorroVo;

/**
 * Reacts to a save result; only true does anything.
 */
public final class SaveResultObserver<T> implements o_2<Boolean> {
    public final NorroVo things;

    @Override
    public void a(Boolean saved) {
        k.j.b.e.d(saved, "it");
        if (saved.booleanValue()) {
            NorroVo context = this.things;
            k.j.b.e.e(context, "context");
            Toast.makeText(context, "Saved successfully", 0).show();
            // Scroll to the last item of the list
            int lastIndex = NorroVo.getRecyclerAdapter(this.things).a() - 1;
            // An empty adapter gives -1, so no scroll is attempted.
            if (lastIndex >= 0) {
                RecyclerView mRecyclerView = this.things.norroVoRecycler;
                if (mRecyclerView != null) {
                    mRecyclerView.m0(lastIndex);
                } else {
                    k.j.b.e.k("norroVoRecycler");
                    throw null;
                }
            }
            // Resetting to false keeps the toast and scroll from repeating for the same save,
            // since false is ignored above.
            NorroVo.getViewModel(this.things).savedFlag.j(Boolean.FALSE);
        }
    }

    public SaveResultObserver(NorroVo things) {
        this.things = things;
    }
}

/*
 * Leanback presenter selector filled through addPresenter and addRowPresenter. A plain item is
 * looked up by its exact class. A ListRow is looked up by the class of the presenter its adapter
 * uses. getPresenters joins both maps, so the adapter learns every view type.
 */
package selector;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks an item's presenter by its class; a row's by the class of its cards' presenter.
 */
public final class PresenterRegistry extends PresenterSelector {

    /**
     * Keys are exact classes, so a subclass of a registered class finds nothing.
     */
    private final Map<Class<?>, Presenter> presenters = new LinkedHashMap<>();
    private final Map<Class<?>, Presenter> rowPresenters = new LinkedHashMap<>();

    public void addPresenter(Class<?> type, Presenter presenter) {
        presenters.put(type, presenter);
    }

    public void addRowPresenter(Presenter rowPresenter, Class<?> presenterClass) {
        rowPresenters.put(presenterClass, rowPresenter);
    }

    @Override
    public Presenter getPresenter(Object item) {
        // The row's adapter is asked for a presenter with a null item, so one presenter class
        // stands for the whole row; an unregistered class gives null.
        if (item instanceof ListRow) return rowPresenters.get(((ListRow) item).getAdapter().getPresenter(null).getClass());
        return presenters.get(item.getClass());
    }

    @Override
    public Presenter[] getPresenters() {
        // Row presenters are added after item presenters, so a class in both maps yields the row
        // presenter. It keeps the position where it was first inserted.
        Map<Class<?>, Presenter> all = new LinkedHashMap<>(presenters);
        all.putAll(rowPresenters);
        return all.values().toArray(new Presenter[0]);
    }
}

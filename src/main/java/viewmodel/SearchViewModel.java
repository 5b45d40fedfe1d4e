/*
 * ViewModel whose screen observes result. execute runs any Result callable on App's background
 * runner and posts the outcome to the LiveData it is given, which may differ from result.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import bean.Result;

import com.zy.android.tv.App;

import java.util.concurrent.Callable;

/**
 * Loads search results away from the main thread; the screen observes result.
 */
public final class SearchViewModel extends ViewModel {

    public final MutableLiveData<Result> result = new MutableLiveData<>();

    public void execute(MutableLiveData<Result> target, Callable<Result> task) {
        App.runInBackground(() -> {
            try {
                // postValue is used because this runs off the main thread.
                target.postValue(task.call());
            } catch (Exception e) {
                // Any exception posts an empty Result, so observers get a value for every
                // execution.
                target.postValue(new Result());
            }
        });
    }
}

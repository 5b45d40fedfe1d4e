// Stand-in for the value holder DispatchRunnable's case 22 reads: it holds one value.
package presenter;

public class Presenter {

    public Object value;

    public Object currentValue() {
        return value;
    }
}

package mvp;

/**
 * The view side of a screen's presenter.
 */
public interface IView {
}

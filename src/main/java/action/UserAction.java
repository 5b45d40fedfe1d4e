package action;

import model.Favorite;

/**
 * A favourite on a user list (ViewActionListener's default kind). That list is not part of this
 * program, so nothing creates one.
 */
public final class UserAction {
    public Owner owner;

    public interface Owner {
        void onFavoriteClick(Favorite favorite);
    }
}

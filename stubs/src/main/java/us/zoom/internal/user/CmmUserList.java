// Stand-in for the video SDK's conference user list (not in the tree): the stand-in engine's users.
package us.zoom.internal.user;

import java.util.ArrayList;
import java.util.List;

public class CmmUserList {
    private final List<CmmUser> users;

    public CmmUserList(List<CmmUser> users) {
        this.users = new ArrayList<>(users);
    }

    public int getUserCount() {
        return users.size();
    }

    public CmmUser getUserAt(int index) {
        return users.get(index);
    }
}

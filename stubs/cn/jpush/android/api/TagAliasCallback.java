// Stand-in for cn.jpush.android.api.TagAliasCallback of the JPush SDK (the push service can't be had
// here): told the result of JPushInterface.setAliasAndTags; code 0 is success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}

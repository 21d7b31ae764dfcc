package cn.garnetor.richcat.mvp.common.util.sign;

import java.util.Comparator;
import java.util.Map;

final class InviteCodeSignKeyComparator implements Comparator<Map.Entry<String, String>> {
    @Override
    public int compare(Map.Entry<String, String> obj1, Map.Entry<String, String> obj2) {
        //升序排序
        return obj1.getKey().compareTo(obj2.getKey());
    }
}

package pts.xfmh.namespace_2352.control;

/**
 * 页面切换动画。TheuserView 只声明了该类型的字段，未调用任何成员。
 */
public class ChangeAnimation {
}

/*
 * Holds one matching rule for a UI node: the expected text, id name and class name, how many
 * parent levels up to look, and which child index to use. It also holds a flag recording whether
 * the match succeeded. clone lets a rule be copied so that each check can set its own status.
 */
package unnamed;

/**
 * 校验节点
 */

public class CheckNode implements Cloneable {

    private boolean correctStatus;//判定正确，true，失败false
    private int parentDeep;//父亲层级
    private String correctText;//匹配的文本
    private String checkNodeIdName;//匹配的id名称
    private String className;//匹配的类名
    private int childIndex;//子节点下标

    public void setClassName(String className) {
        this.className = className;
    }


    public void setCheckNodeIdName(String checkNodeIdName) {
        this.checkNodeIdName = checkNodeIdName;
    }


    public void setParentDeep(int parentDeep) {
        this.parentDeep = parentDeep;
    }

    public void setCorrectText(String correctText) {
        this.correctText = correctText;
    }

    public boolean isCorrectStatus() {
        return correctStatus;
    }

    public int getParentDeep() {
        return parentDeep;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public String getClassName() {
        return className;
    }

    public String getCorrectText() {
        return correctText;
    }

    public void setCorrectStatus(boolean correctStatus) {
        this.correctStatus = correctStatus;
    }

    public int getChildIndex() {
        return childIndex;
    }

    /**
     * Makes a field-by-field copy. All fields are primitives or immutable Strings, so changing the
     * copy's status leaves the original unchanged.
     */
    @Override
    public Object clone() {
        try {
            Object clone = super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String toString() {
        return "CheckNode{" + "className='" + className + '\'' + ", correctStatus=" + correctStatus + ", "
                + "parentDeep=" + parentDeep + ", correctText='" + correctText + '\'' + ", childIndex=" + childIndex + ", checkNodeIdName='" + checkNodeIdName + '\'' + '}';
    }
}

/*
 * Four shared constants, keyed by AND, OR, XOR and NA, describe how an activity fans out to its
 * successors. parse maps a stored key to its constant and equals compares by key. Keys overlap
 * with JoinType, but the two classes never compare equal.
 */
package workflow.wfmc.xpdl.activity;

import workflow.WorkflowInterface;

/**
 * <P>
 * <B>Title: </B>SplitType class<br>
 * <B>Description: </B>후속활동과 분기 및 병렬구분 Class<br>
 * <B>Comment: </B>
 * </P>
 */
public class SplitType implements WorkflowInterface {

    /**
     * 후속 활동 모두를 병렬로 수행한다(AND)
     */
    public static final SplitType SPLIT_AND = new SplitType("AND");
    /**
     * 후속 활동 중 하나 이상을 병렬로 수행한다(OR)
     */
    public static final SplitType SPLIT_OR = new SplitType("OR");
    /**
     * 후속 활동 중 하나만 수행한다(XOR)
     */
    public static final SplitType SPLIT_XOR = new SplitType("XOR");
    /**
     * N/A
     */
    public static final SplitType SPLIT_NA = new SplitType("NA");

    /**
     * Split Type 선언
     */
    private String type = "";

    /**
     * Constructor
     * @param type Type문자화 문자열
     */
    private SplitType(String type) {
        this.type = type;
    }

    /**
     * 문자열 Type을 구한다
     * @return String형 Type
     */
    public String getType() {
        return type;
    }

    /**
     * 객체비교
     * @param obj 객체
     * @return SplitType 동일 여부
     */
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the keys must match and the object must
        // be a SplitType, so JoinType.JOIN_AND is not equal to SPLIT_AND.
        if (this == obj) return true;
        if (obj instanceof SplitType) {
            SplitType anotherJT = (SplitType) obj;
            if (anotherJT.getType().equals(this.type)) return true;
            else return false;
        } else {
            return false;
        }
    }

    /**
     * 문자열 Type을 구한다
     * @return String형 Type
     */
    public String toString() {
        // Gives, for example, SplitType@XOR, which parse would turn into SPLIT_NA.
        return "SplitType@" + type;
    }

    /**
     * Split Type 문자열을 [SplitType]  타입으로 구한다.
     * @param type 문자열 Type
     * @return SplitType형 Type
     */
    public static SplitType parse(String type) {
        // Only exact uppercase AND, OR or XOR match. Lowercase "and", null or any other value
        // yields SPLIT_NA.
        if ("AND".equals(type)) return SPLIT_AND;
        else if ("OR".equals(type)) return SPLIT_OR;
        else if ("XOR".equals(type)) return SPLIT_XOR;
        else return SPLIT_NA;
    }
}

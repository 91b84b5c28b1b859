/*
 * Defines a fixed set of activity kinds as shared constant instances, each carrying a name string.
 * The private constructor means only the seven constants below are ever created here. parse maps a
 * stored name back to its constant, and equals compares by name rather than by reference.
 */
package workflow.wfmc.xpdl.activity;

/**
 * <P>
 * <B>Title: </B>ActivityType enum Class<br>
 * <B>Description: </B>활동타입 <br>
 * <B>Comment: </B>
 * </P>
 */
public class ActivityType implements java.io.Serializable {
    /**
     * 시작 활동(Begin)
     */
    public static final ActivityType ACTIVITY_BEGIN = new ActivityType("ACTIVITY_BEGIN");
    /**
     * 종료 활동(End)
     */
    public static final ActivityType ACTIVITY_END = new ActivityType("ACTIVITY_END");
    /**
     * 부흐름 활동(Subflow)
     */
    public static final ActivityType ACTIVITY_SUBFLOW = new ActivityType("ACTIVITY_SUBFLOW");
    /**
     * 즉시 결합 연결자 (Join AND, Join XOR, Join OR, Dummy)
     */
    public static final ActivityType ACTIVITY_JOIN = new ActivityType("ACTIVITY_JOIN");
    /**
     * 간접 결합 연결자 (Join NOCEE)
     */
    public static final ActivityType ACTIVITY_DUMMY = new ActivityType("ACTIVITY_DUMMY");
    /**
     * 이벤트 활동 (이벤트)
     */
    public static final ActivityType ACTIVITY_BOUNDARY = new ActivityType("ACTIVITY_BOUNDARY");
    /**
     * 업무 활동 (업무, 서브 프로세스)
     */
    public static final ActivityType ACTIVITY_BUSINESS = new ActivityType("ACTIVITY_BUSINESS");

    /**
     * Type 정의
     */
    private String type = "";

    /**
     * Constructor
     * @param type Type명
     */
    private ActivityType(String type) {
        this.type = type;
    }

    /**
     * Type명을 구한다.<br>
     * @return TYpe명
     */
    public String getType() {
        return type;
    }

    /**
     * 활동타입 문자열을 [ ActivityType ] 타입으로 구한다.<br>
     * @param type 활동타입 문자열
     * @return ActivityType
     */
    public static ActivityType parse(String type) {
        // Matches exact, case-sensitive names only. Any unmatched value, including null, falls
        // back to ACTIVITY_DUMMY rather than failing, so a mistyped name silently becomes a dummy
        // activity. ACTIVITY_DUMMY has no branch of its own and is reached through the final else.
        if ("ACTIVITY_BEGIN".equals(type)) return ACTIVITY_BEGIN;
        else if ("ACTIVITY_END".equals(type)) return ACTIVITY_END;
        else if ("ACTIVITY_SUBFLOW".equals(type)) return ACTIVITY_SUBFLOW;
        else if ("ACTIVITY_JOIN".equals(type)) return ACTIVITY_JOIN;
        else if ("ACTIVITY_BOUNDARY".equals(type)) return ACTIVITY_BOUNDARY;
        else if ("ACTIVITY_BUSINESS".equals(type)) return ACTIVITY_BUSINESS;
        else return ACTIVITY_DUMMY;
    }

    /**
     * Object equal check
     * @param obj 객체
     * @return Activity Type 동일 여부
     */
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the names are compared, so
        // parse("ACTIVITY_END") equals ACTIVITY_END by both tests.
        if (this == obj) return true;
        if (obj instanceof ActivityType) {
            ActivityType anotherAT = (ActivityType) obj;
            if (anotherAT.getType().equals(this.type)) return true;
            else return false;
        } else {
            return false;
        }
    }

    /**
     * 문자열로 산출한다.<br>
     * @return 문자열
     */
    public String toString() {
        // Gives a prefixed form such as ActivityType@ACTIVITY_END, which parse would turn into
        // ACTIVITY_DUMMY; use getType for the bare name that parse accepts.
        return "ActivityType@" + this.type;
    }
}

/*
 * Lists the ways work is assigned to a performer as eight shared constants: automatic, or based on
 * participant, department, rank, category, group, role or selector. The final class and private
 * constructor keep the set fixed to these instances. parse maps a stored name back to its
 * constant, and equals compares by name.
 */
package workflow.wfmc.xpdl.activity;

import workflow.WorkflowInterface;

/**
 * <P>
 * <B>Title: </B>PerformerType 클래스<br>
 * <B>Description: </B>WFMC 업무프로세스 처리 Specification에 정의 된 활동 수행자 타입
 * 클래스 <br>
 * <B>Comment: </B>
 * </P>
 */

public final class PerformerType implements WorkflowInterface {

    /**
     * 애플리케이션 자동 처리
     */
    public static final PerformerType PERFORMER_AUTOMATION = new PerformerType("PERFORMER_AUTOMATION");
    /**
     * 참여자 기반 업무할당 처리
     */
    public static final PerformerType PERFORMER_PARTICIPANT_BASED = new PerformerType("PERFORMER_PARTICIPANT_BASED");
    /**
     * 부서 기반 업무할당 처리
     */
    public static final PerformerType PERFORMER_DEPARTMENT_BASED = new PerformerType("PERFORMER_DEPARTMENT_BASED");
    /**
     * 직위 기반 업무할당 처리
     */
    public static final PerformerType PERFORMER_RANK_BASED = new PerformerType("PERFORMER_RANK_BASED");
    /**
     * 범주 기반 업무할당 처리
     */
    public static final PerformerType PERFORMER_CATEGORY_BASED = new PerformerType("PERFORMER_CATEGORY_BASED");
    /**
     * 그룹 기반 업무할당 처리
     */
    public static final PerformerType PERFORMER_GROUP_BASED = new PerformerType("PERFORMER_GROUP_BASED");
    /**
     * 역할 기반 업무할당 처리
     */
    public static final PerformerType PERFORMER_ROLE_BASED = new PerformerType("PERFORMER_ROLE_BASED");
    /**
     * 업무할당 선정기 기반 업무할당 처리
     */
    public static final PerformerType PERFORMER_SELECTOR_BASED = new PerformerType("PERFORMER_SELECTOR_BASED");

    /**
     * 업무할당 자 타입 정의
     */
    private String type = "";

    /**
     * Constructor
     * @param type 업무할당 타입 
     */
    private PerformerType(String type) {
        // The name kept here is what parse, equals and toString all work from.
        this.type = type;
    }

    /**
     * 업무할당자 Type을 구한다.<br>
     * @return Type명 
     */
    public String getType() {
        return type;
    }

    /**
     * 업무할당자 Type명 문자열을 [ PerformerType ] 타입으로 구한다.<br>
     * @param type 업무할당자 Type명 문자열
     * @return 업무할당자 Type
     */
    public static PerformerType parse(String type) {
        // Unknown names and null fall back to PERFORMER_AUTOMATION, the same constant an explicit
        // match on its own name returns. A mistyped value therefore selects automatic handling
        // without any error.
        if ("PERFORMER_AUTOMATION".equals(type)) return PERFORMER_AUTOMATION;
        else if ("PERFORMER_PARTICIPANT_BASED".equals(type)) return PERFORMER_PARTICIPANT_BASED;
        else if ("PERFORMER_DEPARTMENT_BASED".equals(type)) return PERFORMER_DEPARTMENT_BASED;
        else if ("PERFORMER_RANK_BASED".equals(type)) return PERFORMER_RANK_BASED;
        else if ("PERFORMER_CATEGORY_BASED".equals(type)) return PERFORMER_CATEGORY_BASED;
        else if ("PERFORMER_GROUP_BASED".equals(type)) return PERFORMER_GROUP_BASED;
        else if ("PERFORMER_ROLE_BASED".equals(type)) return PERFORMER_ROLE_BASED;
        else if ("PERFORMER_SELECTOR_BASED".equals(type)) return PERFORMER_SELECTOR_BASED;
        else return PERFORMER_AUTOMATION;
    }

    /**
     * 업무할당자 타입에 대한 동일객체 여부를 확인한다.<br>
     * @param obj 업무할당자 Type
     * @return Actor Type 동일객체 여부
     */
    public boolean equals(Object obj) {
        // The same reference returns true; otherwise equal names count as equal, so two instances
        // named PERFORMER_ROLE_BASED match.
        if (this == obj) return true;
        if (obj instanceof PerformerType) {
            PerformerType anotherPT = (PerformerType) obj;
            if (anotherPT.getType().equals(this.type)) return true;
            else return false;
        } else {
            return false;
        }
    }

    /**
     * 업무할당자 Type을 산출한다.<br>
     * @return 업무할당자 Type
     */
    public String toString() {
        // Gives, for example, PerformerType@PERFORMER_GROUP_BASED. parse needs the unprefixed
        // getType value, because the prefixed form would fall back to automation.
        return "PerformerType@" + type;
    }
}

/*
 * Names the ways an activity combines its incoming predecessors, as shared constants keyed by
 * short strings such as AND or INSTANCE_WEIGHT. parse turns a stored string into the matching
 * constant, and equals compares by that string. toString adds a JoinType@ prefix that parse does
 * not recognise.
 */
package workflow.wfmc.xpdl.activity;

import workflow.WorkflowInterface;

/**
 * <P>
 * <B>Title: </B>JoinType class<br>
 * <B>Description: </B>선행 활동과 결합하는 방식 <br>
 * <B>Comment: </B>
 * </P>
 */
public class JoinType implements WorkflowInterface {

    /**
     * 선행 활동 모두 종료 될 때까지 기다린다.(AND)
     */
    public static final JoinType JOIN_AND = new JoinType("AND");
    /**
     * 선행 활동 중 하나 이상이 종료 되면 활동을 수행한다.(XOR)
     */
    public static final JoinType JOIN_XOR = new JoinType("XOR");
    /**
     * 선행 활동 중 하나라도 종료 되면 즉시 활동을 수행한다.(OR)
     */
    public static final JoinType JOIN_OR = new JoinType("OR");
    
    /**
     * 서로 다른 아이템에 의한 활동 탈락/종료가 가능한 Join 방식이다. 활동의 아이템이 카운트되고 전이 아이템과 일치하지 않거나
     * 그 카운트가 정해진 값보다 클 경우에 활동에서 탈락한다. 아이템이 정해진 카운트와 일치할 경우에 종료된다.
     */
    public static final JoinType JOIN_WEIGHT = new JoinType("WEIGHT");

    /**
     * 선행연결자가 끝까지 오지 않기 때문에 숨은 연결자를 만들 때 사용
     */
    public static final JoinType JOIN_ROUTE = new JoinType("ROUTE");
    /**
     * 선행 활동이 다중으로 수행되는 경우 모든 선행 활동이 종료 될 때까지 기다린다(AND)
     */
    public static final JoinType JOIN_INSTANCE_AND = new JoinType("INSTANCE_AND");
    /**
     * 선행 활동이 다중으로 수행되는 경우, 최초 하나의 선행 활동이 종료되면 즉시 활동을 수행한다(OR)
     */
    public static final JoinType JOIN_INSTANCE_XOR = new JoinType("INSTANCE_XOR");
    /**
     * 선행 활동이 다중으로 수행되는 경우의 가중치(WEIGHT) 결합 방식
     */
    public static final JoinType JOIN_INSTANCE_WEIGHT = new JoinType("INSTANCE_WEIGHT");
    /**
     * N/A
     */
    public static final JoinType JOIN_NA = new JoinType("NA");

    /**
     * Key matched by parse and equals; getType returns it without any prefix.
     */
    private String type = "";

    /**
     * Constructor
     * @param type Join Type
     */
    private JoinType(String type) {
        this.type = type;
    }

    /**
     * Join Type문자열을 구한다
     * @return String형 Join Type
     */
    public String getType() {
        return type;
    }

    /**
     * 객체인스턴스와 매개변수인 객체가 같은지 비교한다.
     * @param obj 객체
     * @return Join 타입 동일 여부
     */
    public boolean equals(Object obj) {
        // Two instances are equal when their keys match, even if they are different objects; a
        // SplitType with the same key such as AND is never equal, because the instanceof test
        // fails.
        if (this == obj) return true;
        if (obj instanceof JoinType) {
            JoinType anotherJT = (JoinType) obj;
            if (anotherJT.getType().equals(this.type)) return true;
            else return false;
        } else {
            return false;
        }
    }

    /**
     * Join Type을 산출한다.
     * @return 문자열형 Join Type
     */
    public String toString() {
        // Produces, for example, JoinType@WEIGHT; pass getType, not this string, back to parse.
        return "JoinType@" + type;
    }

    /**
     * Join Type 문자열을 [JoinType] 타입으로 구한다.
     * @param type Join Type 문자열
     * @return Join Type
     */
    public static JoinType parse(String type) {
        // Matches keys exactly and case-sensitively, and the keys are distinct, so the order of
        // the tests does not change the result. Any unknown value or null yields JOIN_NA without
        // an error, and so does the key NA through the final else.
        if ("AND".equals(type)) return JOIN_AND;
        else if ("XOR".equals(type)) return JOIN_XOR;
        else if ("WEIGHT".equals(type)) return JOIN_WEIGHT;
        else if ("OR".equals(type)) return JOIN_OR;
        else if ("ROUTE".equals(type)) return JOIN_ROUTE;
        else if ("INSTANCE_AND".equals(type)) return JOIN_INSTANCE_AND;
        else if ("INSTANCE_XOR".equals(type)) return JOIN_INSTANCE_XOR;
        else if ("INSTANCE_WEIGHT".equals(type)) return JOIN_INSTANCE_WEIGHT;
        else return JOIN_NA;
    }
}

package cn.brirovia.sh.typingmania;

/**
 * Has no members and no behaviour.
 */
public final class Attributes {
}

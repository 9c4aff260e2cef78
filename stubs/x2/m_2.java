// Plain stand-in for an unnamed library's item (obfuscated x2.m_2).
package x2;

public class m_2 {
}

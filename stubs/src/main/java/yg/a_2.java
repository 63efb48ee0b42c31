// Stand-in for the ID-scanner SDK's callback without arguments (SDK internal under its renamed
// name, not served by Maven Central).
package yg;

public abstract class a_2 {
    public abstract void a();
}

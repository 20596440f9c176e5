// Stand-in for the shop's backend (ajax.php): an act's failure, answered as {"state":false,"msg":...}.
package standin;

public class Fail extends Exception {

    public Fail(String msg) {
        super(msg);
    }

    public String msg() {
        return getMessage();
    }
}

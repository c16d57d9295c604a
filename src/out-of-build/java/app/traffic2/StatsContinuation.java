package app.traffic2;

/**
 * Holds the suspended state of loadTrafficTasks. Label records the resume point, and result keeps
 * the value passed in on resumption.
 */
public final class StatsContinuation extends gp.c_2 {
   public TrafficViewModel helper;
   public int label;
   public Object result;
   public final TrafficViewModel owner;

   public StatsContinuation(TrafficViewModel owner, gp.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int label = this.label;
      // Sets the sign bit so the suspend function knows it is being resumed.
      this.label = label | Integer.MIN_VALUE;
      TrafficViewModel owner = this.owner;
      return owner.loadTrafficTasks(null, this);
   }
}

/*
 * Turns each step reported through l's step callback into an indoor location. While engine.n is
 * true, the step goes to ad and to a.a.a together with floor w. Only a result whose first entry is
 * 0 is used. It becomes a BDLocation that is sent on twice: a copy tagged "dr2" goes to U or to
 * the engine, and the "dr" original goes to ad, whose false answer makes the engine call d().
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

import java.util.Date;

class g implements l.a {

   final e engine;

   g(e engine) {
      this.engine = engine;
   }

   /**
    * Synchronized on this listener, so steps delivered through it are handled one at a time.
    */
   @Override
   public synchronized void a(double stepLength, double rawHeading, double heading, long timestamp) {
      if(this.engine.n) {
         this.engine.J = 0.4D;
         this.engine.ad.a(stepLength, rawHeading, heading, timestamp);
         double[] result = com.baidu.location.indoor.mapversion.a.a.a(this.engine.w, stepLength, rawHeading, heading);
         // A null result or a first entry of -1 drops the step. Any other nonzero first entry also
         // produces nothing.
         if(result != null && result[0] != -1.0D) {
            if(result[0] == 0.0D) {
               this.engine.I = result[2];
               this.engine.H = result[1];
               // The list is cleared once it holds more than 50 entries, so it never grows past
               // 51.
               if(this.engine.M.size() > 50) {
                  this.engine.M.clear();
               }

               e.h step = this.engine.new h(this.engine.j.d(), stepLength, heading, rawHeading);
               this.engine.M.add(step);
               ++this.engine.u;

               // Any exception in this block is swallowed, and by then u and M have already been
               // updated.
               try {
                  BDLocation location = new BDLocation();
                  location.setLocType(161);
                  location.setLatitude(result[2]);
                  location.setLongitude(result[1]);
                  location.setDirection((float)heading);
                  Date now = new Date();
                  location.setTime(this.engine.b_3.format(now));
                  location.setFloor(this.engine.w);
                  location.setBuildingID(this.engine.x);
                  location.setBuildingName(this.engine.z_2);
                  location.setParkAvailable(this.engine.C);
                  location.setIndoorLocMode(true);
                  if(this.engine.T) {
                     location.setRadius(8.0F);
                  } else {
                     location.setRadius(15.0F);
                  }

                  location.setFusionLocInfo("res", result);
                  location.setRadius((float)result[5]);
                  location.setDirection((float)result[6]);
                  location.setSpeed((float)result[8]);
                  location.setNetworkLocationType("dr");
                  // The copy is taken after every field is set, so it differs from location only
                  // in its network location type.
                  BDLocation fusedLocation = new BDLocation(location);
                  fusedLocation.setNetworkLocationType("dr2");
                  // U gets the copy only when it exists and c() is true; otherwise the engine's
                  // access$7700 receives it with 21.
                  if(this.engine.U != null && this.engine.U.c()) {
                     this.engine.U.a(fusedLocation);
                  } else {
                     e.access$7700(this.engine, fusedLocation, 21);
                  }

                  if(!e.e_2.access$6800(this.engine.ad, location, result[5], "dr")) {
                     this.engine.d();
                  }
               } catch (Exception ex) {
               }
            }

         }
      }
   }
}

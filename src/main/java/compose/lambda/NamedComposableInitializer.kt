/*
 * Carries a name and does one of two jobs on invoke. Kind 0 renders the name through A1_2.s as a
 * composable body. Any other kind opens a database connection by that name for the given Xi.a_2
 * scope and returns it, launching ld.f_2 on the shared scope only when the first open succeeds.
 */
package compose.lambda

import com.google.android.gms.internal.measurement.A1_2
import com.valtatix.android.internal.common.di.deleteDatabase
import com.valtatix.android.internal.common.scope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NamedComposableInitializer : Lambda<Any?>, (Any?, Any?) -> Any?
{
    val name : String
    val kind: Int
    constructor(name : String, kind : Int) : super(2)
    {
        this.kind = kind
        this.name = name
    }

    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        return when(kind)
        {
            0 ->
            {
                val composer = p1 as u0.o_2
                val flags = (p2 as Number).toInt()
                // Mask 11 keeps bits 0, 1 and 3. With flags 2 the result is 2, so if composer.z()
                // is true, rendering is skipped through composer.N(). With flags 3 the result is
                // 3, so the name is rendered.
                if ((flags and 11) == 2 && composer.z())
                {
                    composer.N()
                }
                else
                {
                    A1_2.s(this.name, composer, 0)
                }
                Unit
            }
            else ->
            {
                val definitionScope = p1 as Xi.a_2
                val dbName = name
                var dbConnection: xd.c_2?
                try
                {
                    dbConnection = Kf.l_2.a(definitionScope, dbName)
                    scope.launch(block = ld.f_2(dbConnection, definitionScope, dbName, null) as suspend CoroutineScope.() -> Unit)
                    dbConnection
                }
                catch (e: Exception)
                {
                    // Delete the database and create it again
                    deleteDatabase(definitionScope,dbName)
                    // The retry opens the connection once more without launching ld.f_2, and an
                    // exception thrown here propagates to the caller.
                    dbConnection = Kf.l_2.a(definitionScope,dbName)
                    dbConnection
                }
            }
        }
    }
}

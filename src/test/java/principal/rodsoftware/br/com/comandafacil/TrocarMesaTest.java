/*
 * Checks table transfer from the main menu. An order is opened on table 1 through the UI. The
 * transfer screen picks the source and destination from a table list and saves. The tests then
 * read the tables and the order back through the DAOs. A second test shows that saving without
 * both tables only warns, in order, and moves nothing.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;

/** Transferir mesa: o pedido aberto passa de uma mesa ocupada para uma livre. */
@RunWith(RobolectricTestRunner.class)
public class TrocarMesaTest {

    @Test
    public void transferePedidoParaMesaLivre() throws Exception {
        MenuPrincipal menu = Telas.abrirMenu();
        // Opens table 1 for "Ana" through the UI, so the table is marked occupied as the app does
        // it.
        Telas.iniciarPedido(1, "Ana");
        // Stores the order's id, to prove later that the same order, not a new one, is on table 2.
        Long pedido = new CabecalhoPedidoDAO(menu).DadosCabecalhoPedido_ID_Mesa("1").getID();
        Telas.tocar(menu, R.id.layoutMenu_TransfMesas);
        TrocarClienteMesa tela = Telas.seguir(TrocarClienteMesa.class);

        Telas.tocar(tela, R.id.layoutTransfMesa_Inicial);
        // The first row of the source list is MESA 01, and the client appears in upper case.
        Telas.tocarLinha(Telas.dialogo().findViewById(R.id.listPesMesa_Lista), 0);
        assertEquals("MESA 01", Telas.texto(tela, R.id.campoTransfMesa_Mesa));
        assertEquals("ANA", Telas.texto(tela, R.id.campoTransfMesa_Cliente));
        Telas.tocar(tela, R.id.layoutTransfMesa_Fim);
        // The destination list's first row is MESA 02, the first free table.
        Telas.tocarLinha(Telas.dialogo().findViewById(R.id.listPesMesa_Lista), 0);
        assertEquals("MESA 02", Telas.texto(tela, R.id.campoTransfMesa_MesaFinal));
        Telas.tocar(tela, R.id.layoutTransfMesa_Salvar);
        // Saving shows a timed message and then closes the screen; esperarFechar waits up to five
        // seconds for that.
        Telas.esperarFechar(tela);

        MesasDAO mesas = new MesasDAO(tela);
        // Table 1 is freed, table 2 occupied, and the order keeps its id under the new table name.
        assertEquals("LIVRE", mesas.DadosMesa("1").getStatus());
        assertEquals("OCUPADO", mesas.DadosMesa("2").getStatus());
        Cabecalho_Pedido movido = new CabecalhoPedidoDAO(tela).DadosCabecalhoPedido_ID_Mesa("2");
        assertEquals(pedido, movido.getID());
        assertEquals("MESA 02", movido.getMesa());
    }

    @Test
    public void salvarSemAsDuasMesasPedeAEscolha() {
        MenuPrincipal menu = Telas.abrirMenu();
        Telas.iniciarPedido(1, "Ana");
        Telas.tocar(menu, R.id.layoutMenu_TransfMesas);
        TrocarClienteMesa tela = Telas.seguir(TrocarClienteMesa.class);

        // With no table chosen, saving asks for the source table first.
        Telas.tocar(tela, R.id.layoutTransfMesa_Salvar);
        Dialog aviso = Telas.dialogo();
        assertEquals("Primeiramente você deve selecionar a mesa inicial", Telas.texto(aviso, R.id.campoMsgAviso_Msg));
        Telas.tocar(aviso, R.id.layoutMsgAviso_OK);

        Telas.tocar(tela, R.id.layoutTransfMesa_Inicial);
        Telas.tocarLinha(Telas.dialogo().findViewById(R.id.listPesMesa_Lista), 0);
        // With only the source chosen, it asks for the destination, and table 1 stays occupied
        // because nothing was moved.
        Telas.tocar(tela, R.id.layoutTransfMesa_Salvar);
        assertEquals("Selecione a mesa de destino", Telas.texto(Telas.dialogo(), R.id.campoMsgAviso_Msg));
        assertEquals("OCUPADO", new MesasDAO(tela).DadosMesa("1").getStatus());
    }
}
